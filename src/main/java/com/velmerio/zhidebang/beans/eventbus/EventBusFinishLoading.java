package com.velmerio.zhidebang.beans.eventbus;

/**
 * Ends the WeChat sign-in wait on the login screen (cancelled, denied or failed).
 */
public class EventBusFinishLoading {
    private String message;

    public EventBusFinishLoading(String message) {
        this.message = message;
    }
}
