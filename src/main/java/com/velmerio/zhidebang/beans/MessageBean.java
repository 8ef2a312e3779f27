/*
 * Plain data holder for one message in a message list: title, text, type codes, read flag and
 * time. It has bare getters and setters and no checks.
 */
package com.velmerio.zhidebang.beans;

public class MessageBean {


    /**
     * title : 兼职信息审核通过
     * mes_id : 36202
     * uid : 177667
     * skip_type : null
     * mes_type : 1
     * other_id : 157838
     * mes_content : 您好,【小区ABD 临时工 保安 日结】兼职信息已通过审核
     * mes_addtime : 刚刚
     * isread : 0
     * user_type : 1
     */

    private String title;
    private String mes_id;
    private String uid;
    /**
     * Typed Object and null in the sample, so whatever is stored comes back as Object; expect
     * null, and check with instanceof before casting.
     */
    private Object skip_type;
    private String mes_type;
    /**
     * The ids mes_id, uid and other_id are strings, so compare them with equals, not ==.
     */
    private String other_id;
    private String mes_content;
    /**
     * Display text rather than a timestamp. The sample holds a relative phrase meaning "just now",
     * so it cannot be parsed as a date or used for sorting.
     */
    private String mes_addtime;
    /**
     * Read flag as text, "0" in the sample; compare it as a string.
     */
    private String isread;
    private String user_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMes_id() {
        return mes_id;
    }

    public void setMes_id(String mes_id) {
        this.mes_id = mes_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Object getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(Object skip_type) {
        this.skip_type = skip_type;
    }

    public String getMes_type() {
        return mes_type;
    }

    public void setMes_type(String mes_type) {
        this.mes_type = mes_type;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getMes_content() {
        return mes_content;
    }

    public void setMes_content(String mes_content) {
        this.mes_content = mes_content;
    }

    public String getMes_addtime() {
        return mes_addtime;
    }

    public void setMes_addtime(String mes_addtime) {
        this.mes_addtime = mes_addtime;
    }
    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
