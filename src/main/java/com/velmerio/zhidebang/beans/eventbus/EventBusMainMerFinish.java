package com.velmerio.zhidebang.beans.eventbus;

/**
 * Closes the merchant main screen (posted on logout).
 */
public class EventBusMainMerFinish {
    private String message;

    public EventBusMainMerFinish(String message) {
        this.message = message;
    }
}
