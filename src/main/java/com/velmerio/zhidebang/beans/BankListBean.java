package com.velmerio.zhidebang.beans;

/**
 * One bank to choose from (Index/getBank).
 */
public class BankListBean {
    private String bid;
    private String bankname;

    public String getBid() {
        return bid;
    }

    public String getBankname() {
        return bankname;
    }
}
