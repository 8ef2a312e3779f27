package com.velmerio.zhidebang.beans.eventbus;

/**
 * Reloads the merchant's message list (for a push message).
 */
public class EventMessageRefresh {
    private String message;

    public EventMessageRefresh(String message) {
        this.message = message;
    }
}
