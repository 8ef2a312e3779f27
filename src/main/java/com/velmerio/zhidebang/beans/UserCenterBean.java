/*
 * Holds the Mine page values as text with getters only, so money, deposit_money, commission and
 * invite_num need parsing before arithmetic, and idcheck and user_type are compared as strings.
 */
package com.velmerio.zhidebang.beans;

/**
 * The user's Mine page (User/getUsercenter).
 */
public class UserCenterBean {
    private String indexname;
    private String teleno;
    private String money;
    private String deposit_money;
    private String commission;
    private String invite_num;
    private String idcheck;
    private String headimgurl;
    /**
     * Compared as text; no set of allowed values is defined in this class.
     */
    private String user_type;

    public String getIndexname() {
        return indexname;
    }

    public String getTeleno() {
        return teleno;
    }

    public String getMoney() {
        return money;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public String getCommission() {
        return commission;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getIdcheck() {
        return idcheck;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUser_type() {
        return user_type;
    }
}
