package com.velmerio.zhidebang.beans;

/**
 * The last bank card change request (User/getOneChangeBankLog).
 */
public class LatestBanInfoBean {
    private String cardnum;

    public String getCardnum() {
        return cardnum;
    }
}
