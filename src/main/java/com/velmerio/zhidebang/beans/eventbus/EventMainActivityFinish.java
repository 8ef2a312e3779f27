package com.velmerio.zhidebang.beans.eventbus;

/**
 * Closes the job-seeker main screen.
 */
public class EventMainActivityFinish {
    private String message;

    public EventMainActivityFinish(String message) {
        this.message = message;
    }
}
