/*
 * Holds one sign record for a list whose rows can be picked: contact fields, the date and times,
 * and six money amounts, all as text with only getters, so choose is the one value that changes
 * after parsing.
 */
package com.velmerio.zhidebang.beans;

/**
 * One sign record of a job (Jobsign/getJobSignlist, AccountSalary/getTodoPayofflist). All Strings; choose is the list's selection, not sent by the server.
 */
public class AttendanceBean {
    private String sid;
    private String linkman;
    private String sex;
    private String linktel;
    /**
     * adddate, outtime and worktime are separate strings; nothing here ties them to a date or time
     * format.
     */
    private String adddate;
    private String outtime;
    private String worktime;
    /**
     * The money fields are text, so any sum or comparison across totalmoney, realmoney and the
     * others needs parsing first.
     */
    private String totalmoney;
    private String realmoney;
    private String trymoney;
    private String hotelmoney;
    private String chargemoney;
    private String depositmoney;
    private String remark;
    private String headimgurl;
    private String cardcheck;
    /**
     * Starts false on every new object, so a freshly parsed list has nothing picked.
     */
    private boolean choose;

    public String getSid() {
        return sid;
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

    public String getAdddate() {
        return adddate;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public String getTrymoney() {
        return trymoney;
    }

    public String getHotelmoney() {
        return hotelmoney;
    }

    public String getChargemoney() {
        return chargemoney;
    }

    public String getDepositmoney() {
        return depositmoney;
    }

    public String getRemark() {
        return remark;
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
