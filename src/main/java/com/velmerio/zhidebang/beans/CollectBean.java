/*
 * Plain data holder for one saved job in a list. It is shaped like ApplyJobBean, but without
 * status, status_name or salary, and with a views count added. Each key in the sample below has a
 * String field with a bare getter and setter, and no method validates or converts anything.
 */
package com.velmerio.zhidebang.beans;

public class CollectBean {


    /**
     * aid : 214458
     * jid : 281042
     * zone_name : 天河区
     * job_price : 205.00
     * views : 79
     * job_price_unit : 日结
     * title : 超市仓库理货员
     * linktel : 13800000000
     * linkman : 工人
     * zuid : 175093
     * workdates : 6.3-6.4日
     */
    private String aid;
    /**
     * jid and aid are separate ids, both strings, so compare them with equals rather than ==.
     */
    private String jid;
    private String zone_name;
    /**
     * Money as text, e.g. "205.00"; parse it before doing arithmetic.
     */
    private String job_price;
    /**
     * View count stored as a string such as "79". Integer.parseInt gives 79, whereas sorting the
     * raw strings would put "100" before "79".
     */
    private String views;
    private String job_price_unit;
    private String title;
    private String linktel;
    private String linkman;
    private String zuid;
    private String workdates;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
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
}
