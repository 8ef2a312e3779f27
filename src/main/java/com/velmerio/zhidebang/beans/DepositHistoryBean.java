/*
 * Plain data holder for one row of a money history list: amount, bank details, status text, two
 * times and a remark. Each is a String with a bare getter and setter and no checks.
 */
package com.velmerio.zhidebang.beans;

public class DepositHistoryBean {

    /**
     * adddates: "2023-06-05 19:51:42",
     * cashmoney: "104.69",
     * lid: "8809",
     * status_name: "审核中",
     * bankname: "招商银行",
     * bankaccount: "6200000000000000",
     * dealtime: "2023-06-07 15:10:00",
     * cancel_status: "100",
     * remark: "111111"
     */

    private String adddates;
    /**
     * Amount as text like "104.69"; parse it with BigDecimal rather than double so the cents stay
     * exact.
     */
    private String cashmoney;
    private String lid;
    private String status_name;
    private String bankname;
    /**
     * Held as a string so that every digit and any leading zero survive, which a numeric type
     * would not guarantee.
     */
    private String bankaccount;
    /**
     * Both adddates and dealtime use the text form yyyy-MM-dd HH:mm:ss in the sample, which
     * DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") can parse.
     */
    private String dealtime;
    /**
     * A code kept as a string, "100" in the sample; compare it with equals, not as a number.
     */
    private String cancel_status;
    private String remark;

    public String getAdddates() {
        return adddates;
    }

    public void setAdddates(String adddates) {
        this.adddates = adddates;
    }

    public String getCashmoney() {
        return cashmoney;
    }

    public void setCashmoney(String cashmoney) {
        this.cashmoney = cashmoney;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getDealtime() {
        return dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
