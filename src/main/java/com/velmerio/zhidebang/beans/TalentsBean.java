/*
 * Carries one talent-pool person to a selectable list; the profile fields are text with getters
 * only, so the only state that changes after parsing is choose.
 */
package com.velmerio.zhidebang.beans;

/**
 * One person of the merchant's talent pool (Business/getTlentsDatabase). choose is the list's selection, not sent by the server.
 */
public class TalentsBean {
    private String uid;
    private String realname;
    private String sex;
    private String telphone;
    private String worktimes;
    private String headimgurl;
    private String cardcheck;
    /**
     * Starts false on every new object, so a freshly parsed list has nothing selected.
     */
    private boolean choose;

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getWorktimes() {
        return worktimes;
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
