/*
 * Holds the WeChat open platform app ID and secret and the Gaode map key as shared constants.
 */
package com.velmerio.zhidebang.bases;

public class Configs {

    //微信开放平台AppId
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    //微信开放平台AppSecret
    public static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";

    //高德地图Key
    public static final String APP_KEY_GAO_DE = "YOUR_GAODE_APP_KEY";



}
