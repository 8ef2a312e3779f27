/*
 * Read-only figures for the merchant's home page; money, recharge_money, pay_money_month and
 * total_jobers are text and need parsing before any arithmetic.
 */
package com.velmerio.zhidebang.beans;

/**
 * The merchant's home figures (Business/index).
 */
public class PersonalMerBean {
    private String money;
    private String recharge_money;
    private String pay_money_month;
    private String total_jobers;

    public String getMoney() {
        return money;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public String getPay_money_month() {
        return pay_money_month;
    }

    public String getTotal_jobers() {
        return total_jobers;
    }
}
