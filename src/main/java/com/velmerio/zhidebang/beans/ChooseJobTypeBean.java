package com.velmerio.zhidebang.beans;

/**
 * One job with wages to pay (AccountSalary/getTodoJobList).
 */
public class ChooseJobTypeBean {
    private String jid;
    private String title;

    public String getJid() {
        return jid;
    }

    public String getTitle() {
        return title;
    }
}
