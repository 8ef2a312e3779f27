/*
 * Mirrors one posted job as a flat set of string fields, each with a getter and setter and no
 * other logic. Nothing here is computed or checked. Counts, money amounts, dates and flags all
 * stay as text, every field starts null, and each setter overwrites only its own field.
 */
package com.velmerio.zhidebang.beans;

/**
 * @Description: 招募岗位实体类
 */
public class RecruitBean {
    private String jid; //岗位ID
    private String adddate; //发布时间
    private String job_price_unit;  //单位
    private String title;   //岗位名称
    /**
     * A flag kept as a string rather than a boolean. Nothing here parses it, so callers compare
     * its text themselves.
     */
    private String isfull;  //是否招满
    private String reward;  //悬赏金额
    private String deposit; //保证金
    private String nums;    //招聘总数
    /**
     * Price and unit live in separate fields and no method joins them, so display code must read
     * both.
     */
    private String job_price;   //岗位金额
    private String workdates;   //做的天数
    /**
     * work_status, statuse and status_name are three separate fields. Setting one leaves the other
     * two unchanged, so callers must fill each one they later read.
     */
    private String work_status; //工作状态
    /**
     * Stored as text like nums, so comparing sign-ups with the total needs both parsed to numbers
     * by the caller.
     */
    private String applysnum;   //报名数量
    private String statuse; //工作状态
    private String status_name; //工作状态
    private String spwtime_status;  //集合时间状态

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getJob_price_unit() {
        return job_price_unit;
    }

    public void setJob_price_unit(String job_price_unit) {
        this.job_price_unit = job_price_unit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsfull() {
        return isfull;
    }

    public void setIsfull(String isfull) {
        this.isfull = isfull;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getJob_price() {
        return job_price;
    }

    public void setJob_price(String job_price) {
        this.job_price = job_price;
    }

    public String getWorkdates() {
        return workdates;
    }

    public void setWorkdates(String workdates) {
        this.workdates = workdates;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getApplysnum() {
        return applysnum;
    }

    public void setApplysnum(String applysnum) {
        this.applysnum = applysnum;
    }

    public String getStatuse() {
        return statuse;
    }

    public void setStatuse(String statuse) {
        this.statuse = statuse;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getSpwtime_status() {
        return spwtime_status;
    }

    public void setSpwtime_status(String spwtime_status) {
        this.spwtime_status = spwtime_status;
    }
}
