package com.velmerio.zhidebang.beans;

/**
 * One entry of the user's money logs (User/accountLog, getDepositLog, getCommssionLog). direction "1" in, "2" out.
 */
public class MoneyLogBean {
    private String type_name;
    private String direction;
    private String direction_money;
    private String adddates;
    private String remark;

    public String getType_name() {
        return type_name;
    }

    public String getDirection() {
        return direction;
    }

    public String getDirection_money() {
        return direction_money;
    }

    public String getAdddates() {
        return adddates;
    }

    public String getRemark() {
        return remark;
    }
}
