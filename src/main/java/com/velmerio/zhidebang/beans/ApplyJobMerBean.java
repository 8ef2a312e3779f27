/*
 * Carries one applicant row to a selectable list: every server field is private with only a getter
 * and no setter or constructor, so it can be filled only by reflection-based parsing, and choose
 * is the one value the app can change afterwards.
 */
package com.velmerio.zhidebang.beans;

/**
 * One applicant of a job (JobManage/getApplyList). All Strings; choose is the list's selection, not sent by the server.
 */
public class ApplyJobMerBean {
    private String aid;
    private String handlestatus;
    private String linkman;
    private String sex;
    private String linktel;
    private String worktimes;
    private String addtdate;
    private String deposit;
    private String reward;
    private String headimgurl;
    private String cardcheck;
    /**
     * Starts false on every new object, so a freshly parsed list has nothing selected until
     * setChoose is called.
     */
    private boolean choose;

    public String getAid() {
        return aid;
    }

    public String getHandlestatus() {
        return handlestatus;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getSex() {
        return sex;
    }

    public String getLinktel() {
        return linktel;
    }

    public String getWorktimes() {
        return worktimes;
    }

    public String getAddtdate() {
        return addtdate;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getReward() {
        return reward;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getCardcheck() {
        return cardcheck;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
