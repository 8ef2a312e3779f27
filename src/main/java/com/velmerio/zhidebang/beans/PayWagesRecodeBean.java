/*
 * Read-only row of the merchant's wage payment list, with the id aid, type name, amount and date
 * all held as text.
 */
package com.velmerio.zhidebang.beans;

/**
 * One wage payment of the merchant (AccountSalary/getJobSalarylog).
 */
public class PayWagesRecodeBean {
    private String aid;
    private String type_name;
    private String money;
    private String adddates;

    public String getAid() {
        return aid;
    }

    public String getType_name() {
        return type_name;
    }

    public String getMoney() {
        return money;
    }

    public String getAdddates() {
        return adddates;
    }
}
