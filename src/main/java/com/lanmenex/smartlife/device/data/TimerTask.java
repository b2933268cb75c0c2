package com.lanmenex.smartlife.device.data;

/**
 * Data of a 300010 reply (the applied timer under the action's key); the screens only need to
 * know that the reply came.
 */
public class TimerTask {
}
