/*
 * Read-only payment channel entry with seven text fields, id, name, payname, account, remark,
 * thumb and paytype, each with only a getter, so any check of paytype compares strings.
 */
package com.velmerio.zhidebang.beans;

/**
 * One payment channel (Recharge/getPaymentList).
 */
public class PayWeiBean {
    private String id;
    private String name;
    private String payname;
    private String account;
    private String remark;
    private String thumb;
    private String paytype;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPayname() {
        return payname;
    }

    public String getAccount() {
        return account;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPaytype() {
        return paytype;
    }
}
