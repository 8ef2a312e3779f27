package com.velmerio.zhidebang.beans.eventbus;

/**
 * WeChat sign-in granted; message is the WeChat unionid sent as outid to Wxlogin/QuickLogin.
 */
public class EventBusInformLogin {
    private String message;

    public EventBusInformLogin(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
