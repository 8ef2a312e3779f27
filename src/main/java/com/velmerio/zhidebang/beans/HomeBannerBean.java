package com.velmerio.zhidebang.beans;

/**
 * One banner ad (Index/getIndexAd). app_type "2" opens ad_link, "3" the job app_id.
 */
public class HomeBannerBean {
    private String ad_file;
    private String ad_link;
    private String app_type;
    private String app_id;

    public String getAd_file() {
        return ad_file;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getApp_id() {
        return app_id;
    }
}
