/*
 * Holds three wage-payout summary figures as plain strings with no checks. Setters store values
 * unchanged and getters return them, so parsing or formatting numbers is left to callers.
 */
package com.velmerio.zhidebang.beans;

/**
 * @Description: 发薪详情中统计实体类
 */
public class PayWagesStatisticsBean {
    private String jobnum;  //岗位数量
    private String mannum;  //发薪人数
    private String totalmoney;  //发薪总额

    public String getJobnum() {
        return jobnum;
    }

    public void setJobnum(String jobnum) {
        this.jobnum = jobnum;
    }

    public String getMannum() {
        return mannum;
    }

    public void setMannum(String mannum) {
        this.mannum = mannum;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }
}
