package com.velmerio.zhidebang.beans.eventbus;

/**
 * Closes the apply dialog after a WeChat payment.
 */
public class EventBusJobApplyFinish {
    private String message;

    public EventBusJobApplyFinish(String message) {
        this.message = message;
    }
}
