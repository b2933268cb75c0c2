package com.lanmenex.smartlife.device.event;

/**
 * Closes the screens of the add-device flow: popState 0 closes them all.
 */
public class PopStackEvent {

    private final int popState;

    public PopStackEvent(int popState) {
        this.popState = popState;
    }

    public static PopStackEvent closeAll() {
        return new PopStackEvent(0);
    }

    public int getPopState() {
        return popState;
    }
}
