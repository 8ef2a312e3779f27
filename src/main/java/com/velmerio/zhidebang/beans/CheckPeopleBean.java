package com.velmerio.zhidebang.beans;

/**
 * The person found by phone (JobManage/checkQzz).
 */
public class CheckPeopleBean {
    private String uid;
    private String realname;

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }
}
