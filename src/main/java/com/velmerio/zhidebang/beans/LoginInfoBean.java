/*
 * Holds the account returned by a login, with getters only; LoginByWeiBean extends it, adding one
 * field, so a WeChat lookup result exposes these same getters.
 */
package com.velmerio.zhidebang.beans;

/**
 * The account after a login (Wxlogin/accesslogin, codeLoginreg, pwLoginreg).
 */
public class LoginInfoBean {
    private String uid;
    private String teleno;
    /**
     * Kept as received text; this class does no null or expiry check on it.
     */
    private String access_token;
    private String indexname;
    private String realname;
    private String headimgurl;
    private String money;
    private String idcheck;
    private String idverifystatus;

    public String getUid() {
        return uid;
    }

    public String getTeleno() {
        return teleno;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getIndexname() {
        return indexname;
    }

    public String getRealname() {
        return realname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMoney() {
        return money;
    }

    public String getIdcheck() {
        return idcheck;
    }

    public String getIdverifystatus() {
        return idverifystatus;
    }
}
