/*
 * Holds one job's full detail as the merchant's edit screen reads it: twenty-six text fields, each
 * with only a getter, so a screen must copy values out before editing and parse numeric ones such
 * as latitude, longitude or job_price itself.
 */
package com.velmerio.zhidebang.beans;

/**
 * A job as its merchant edits it (JobManage/getJobDetail). All Strings.
 */
public class JobDetailsMerBean {
    private String title;
    private String job_type;
    private String catname;
    private String deposit;
    private String reward;
    private String companyname;
    private String cid;
    private String address;
    /**
     * Coordinates come as text; Double.parseDouble throws on a blank or malformed value, so check
     * them before placing a map marker.
     */
    private String latitude;
    private String longitude;
    private String nums;
    private String mans;
    private String girls;
    /**
     * job_price and job_price_unit go together; the price is text, so this class applies no
     * numeric format or rounding.
     */
    private String job_price;
    private String job_price_unit;
    private String count_status;
    private String content;
    /**
     * The start date and the two times are separate strings, so comparing start with end means
     * parsing and combining them first.
     */
    private String start_date;
    private String start_time;
    private String end_time;
    private String linkman;
    private String linktel;
    private String linktel2;
    private String agreeid;
    private String agreement_name;
    private String balance;

    public String getTitle() {
        return title;
    }

    public String getJob_type() {
        return job_type;
    }

    public String getCatname() {
        return catname;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getReward() {
        return reward;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCid() {
        return cid;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNums() {
        return nums;
    }

    public String getMans() {
        return mans;
    }

    public String getGirls() {
        return girls;
    }

    public String getJob_price() {
        return job_price;
    }

    public String getJob_price_unit() {
        return job_price_unit;
    }

    public String getCount_status() {
        return count_status;
    }

    public String getContent() {
        return content;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinktel() {
        return linktel;
    }

    public String getLinktel2() {
        return linktel2;
    }

    public String getAgreeid() {
        return agreeid;
    }

    public String getAgreement_name() {
        return agreement_name;
    }

    public String getBalance() {
        return balance;
    }
}
