package com.velmerio.zhidebang.beans.eventbus;

/**
 * Reloads a job's applicant list (posted after people are added from the talent pool).
 */
public class EventJobApplyRefresh {
    private String message;

    public EventJobApplyRefresh(String message) {
        this.message = message;
    }
}
