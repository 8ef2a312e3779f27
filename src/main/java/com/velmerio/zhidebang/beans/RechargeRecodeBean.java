/*
 * Read-only row of a recharge order; adddate and addtime arrive as separate strings, money is
 * text, and status comes with status_name beside it.
 */
package com.velmerio.zhidebang.beans;

/**
 * One recharge order of the merchant (Recharge/getRechargeLog).
 */
public class RechargeRecodeBean {
    private String adddate;
    private String addtime;
    private String money;
    private String status;
    private String status_name;

    public String getAdddate() {
        return adddate;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }
}
