/*
 * Read-only row of the merchant's account log with every value as text; direction is compared as a
 * string, so "1" and not the number 1 marks incoming money.
 */
package com.velmerio.zhidebang.beans;

/**
 * One entry of the merchant's account log (Business/getAccountLog). direction "1" in, otherwise out.
 */
public class MoneyRecodeMerBean {
    private String adddates;
    private String direction;
    private String direction_money;
    private String remark;
    private String type_icon;
    private String type_name;
    /**
     * Kept beside direction_money; being text, any total or comparison needs parsing first.
     */
    private String totalmoney;

    public String getAdddates() {
        return adddates;
    }

    public String getDirection() {
        return direction;
    }

    public String getDirection_money() {
        return direction_money;
    }

    public String getRemark() {
        return remark;
    }

    public String getType_icon() {
        return type_icon;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTotalmoney() {
        return totalmoney;
    }
}
