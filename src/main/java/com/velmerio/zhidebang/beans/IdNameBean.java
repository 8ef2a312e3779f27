package com.velmerio.zhidebang.beans;

/**
 * One option with id and name (Business/getBalanceType); choose is the selection, not sent by the server.
 */
public class IdNameBean {
    private String id;
    private String name;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
