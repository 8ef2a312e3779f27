/*
 * Plain data holder for one entry of a job-application list, with a String field and a getter and
 * setter for each key in the sample below. Nothing is computed or checked: setters store whatever
 * they get, null included, and getters hand it back unchanged.
 */
package com.velmerio.zhidebang.beans;

public class ApplyJobBean {


    /**
     * aid : 214458
     * status : 2
     * status_name : 等待商家审核
     * jid : 281042
     * zone_name : 天河区
     * job_price : 205.00
     * job_price_unit : 日结
     * title : 超市仓库理货员
     * linktel : 13800000000
     * linkman : 工人
     * zuid : 175093
     * workdates : 6.3-6.4日
     * salary : 0
     */
    private String aid;
    /**
     * The status code and its display text come as a separate pair, and the bean never checks that
     * status and status_name agree.
     */
    private String status;
    private String status_name;
    private String jid;
    private String zone_name;
    /**
     * Money kept as text such as "205.00", so sums or comparisons need parsing first, for example
     * with BigDecimal to keep both decimals.
     */
    private String job_price;
    /**
     * Unit text shown beside job_price; it does not change how job_price is stored.
     */
    private String job_price_unit;
    private String title;
    private String linktel;
    private String linkman;
    private String zuid;
    private String workdates;
    /**
     * Also a string, but the sample carries "0" with no decimals, unlike job_price, so don't
     * assume a fixed number of decimal places when parsing.
     */
    private String salary;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getJob_price() {
        return job_price;
    }

    public void setJob_price(String job_price) {
        this.job_price = job_price;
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

    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public String getWorkdates() {
        return workdates;
    }

    public void setWorkdates(String workdates) {
        this.workdates = workdates;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
