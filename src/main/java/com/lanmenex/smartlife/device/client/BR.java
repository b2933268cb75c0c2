/*
 * Binding variable ids of the client module; only _all, which is 0.
 */
package com.lanmenex.smartlife.device.client;

public class BR {
  public static final int _all = 0;
}
