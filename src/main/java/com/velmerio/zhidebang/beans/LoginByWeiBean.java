package com.velmerio.zhidebang.beans;

/**
 * The account for a WeChat unionid (Wxlogin/QuickLogin). weixin "-1" means no account is bound yet.
 */
public class LoginByWeiBean extends LoginInfoBean {
    private String weixin;

    public String getWeixin() {
        return weixin;
    }
}
