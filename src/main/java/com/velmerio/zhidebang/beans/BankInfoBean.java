/*
 * Read-only holder of the bank name and account text; both can be set only by reflective parsing.
 */
package com.velmerio.zhidebang.beans;

/**
 * The bound bank card (User/getCashinfo).
 */
public class BankInfoBean {
    private String bankname;
    private String bankaccount;

    public String getBankname() {
        return bankname;
    }

    public String getBankaccount() {
        return bankaccount;
    }
}
