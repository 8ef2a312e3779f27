package com.velmerio.zhidebang.beans;

/**
 * Today's sign-in and sign-out times of an application (UserSign/getJobSigninfo); "" when not yet.
 */
public class SignResultBean {
    private String intime;
    private String outtime;

    public String getIntime() {
        return intime;
    }

    public String getOuttime() {
        return outtime;
    }
}
