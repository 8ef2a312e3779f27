/*
 * Holds the user's profile, every value as text with only a getter; each place appears twice,
 * areaname with areaid and zonename with zoneid, so a screen can show the name while keeping the
 * id.
 */
package com.velmerio.zhidebang.beans;

/**
 * The user's profile (User/getPerfect).
 */
public class PersonalBean {
    private String nickname;
    private String realname;
    private String zonename;
    private String areaname;
    private String sex;
    private String weixin;
    private String qq;
    /**
     * Text in whatever form the server sends; parse it before comparing dates.
     */
    private String birthday;
    private String headimgurl;
    private String areaid;
    private String zoneid;

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getZonename() {
        return zonename;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getSex() {
        return sex;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getQq() {
        return qq;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getZoneid() {
        return zoneid;
    }
}
