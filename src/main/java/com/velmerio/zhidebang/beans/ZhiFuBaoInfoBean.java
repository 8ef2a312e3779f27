/*
 * Holds the bound Alipay account and its real name. Both are read-only strings filled from the
 * reply.
 */
package com.velmerio.zhidebang.beans;

/**
 * The bound Alipay account (User/getBalanceAlipay).
 */
public class ZhiFuBaoInfoBean {
    private String realname;
    private String alipay;

    public String getRealname() {
        return realname;
    }

    public String getAlipay() {
        return alipay;
    }
}
