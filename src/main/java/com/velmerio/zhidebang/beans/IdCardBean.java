/*
 * Plain data holder for identity-card details and their check result, each a String with a bare
 * getter and setter.
 */
package com.velmerio.zhidebang.beans;

public class IdCardBean {

    /**
     * realname: "张三",
     * cardnum: "110101199001010000",
     * cardfile: "'https://api.parttime.example/uploads/business/idcard/idcardfile_1.png','https://api.parttime.example/uploads/business/idcard/idcardfile_2.png'",
     * idverifystatus: "2",
     * sysnums: "",
     * remark:"姓名和身份证不匹配"
     */

    private String realname;
    /**
     * Kept as text, not a number, so the 18-character value keeps leading zeros and any non-digit
     * character.
     */
    private String cardnum;
    /**
     * One string that packs several image URLs, each in single quotes and joined by a comma, as in
     * the sample. To get a list, split on the comma and strip the quotes from each piece.
     */
    private String cardfile;
    private String idverifystatus;
    private String sysnums;
    private String remark;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getCardfile() {
        return cardfile;
    }

    public void setCardfile(String cardfile) {
        this.cardfile = cardfile;
    }

    public String getIdverifystatus() {
        return idverifystatus;
    }

    public void setIdverifystatus(String idverifystatus) {
        this.idverifystatus = idverifystatus;
    }

    public String getSysnums() {
        return sysnums;
    }

    public void setSysnums(String sysnums) {
        this.sysnums = sysnums;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
