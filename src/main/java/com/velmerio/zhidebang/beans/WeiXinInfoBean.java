/*
 * Holds the bound WeChat account as three strings. They are set only by reflection from the reply
 * and read through getters.
 */
package com.velmerio.zhidebang.beans;

/**
 * The bound WeChat (User/getBalanceWeixin).
 */
public class WeiXinInfoBean {
    private String realname;
    private String wxopenid;
    private String nickname;

    public String getRealname() {
        return realname;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public String getNickname() {
        return nickname;
    }
}
