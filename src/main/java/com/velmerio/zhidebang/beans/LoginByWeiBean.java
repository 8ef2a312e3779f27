package com.velmerio.zhidebang.beans;

/**
 * The account for a WeChat unionid (Wxlogin/QuickLogin). weixin "-1" means no account is bound yet.
 */
public class LoginByWeiBean {
    private String weixin;
    private String uid;
    private String teleno;
    private String access_token;
    private String indexname;
    private String realname;
    private String headimgurl;
    private String money;
    private String idcheck;
    private String idverifystatus;

    public String getWeixin() {
        return weixin;
    }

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
