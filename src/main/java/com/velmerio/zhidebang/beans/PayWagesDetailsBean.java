/*
 * Holds one wage payment's summary and the list of people paid, each as a nested read-only
 * SignLogBean; all amounts are text.
 */
package com.velmerio.zhidebang.beans;

import java.util.List;

/**
 * One wage payment with the people paid (AccountSalary/getJobSalarylogDetail).
 */
public class PayWagesDetailsBean {
    private String type_name;
    private String adddates;
    private String money;
    /**
     * Never initialized here, so null until parsing fills it; check before iterating.
     */
    private List<SignLogBean> sign_log;

    public String getType_name() {
        return type_name;
    }

    public String getAdddates() {
        return adddates;
    }

    public String getMoney() {
        return money;
    }

    public List<SignLogBean> getSign_log() {
        return sign_log;
    }

    /**
     * One person paid.
     */
    public static class SignLogBean {
        private String linkman;
        private String linktel;
        /**
         * Each person's amount as text; it must be parsed before it can be summed or checked
         * against money.
         */
        private String totalmoney;
        private String headimgurl;

        public String getLinkman() {
            return linkman;
        }

        public String getLinktel() {
            return linktel;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
