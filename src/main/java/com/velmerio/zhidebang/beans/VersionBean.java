/*
 * Holds the latest-version reply as four strings with getters only. With no setters, the fields
 * are filled only by reflection, as a JSON mapper does, and each getter returns null until then.
 */
package com.velmerio.zhidebang.beans;

/**
 * The latest app version (Index/android).
 */
public class VersionBean {
    private String appVersion;
    private String updateDesc;
    private String apksize;
    private String link;

    public String getAppVersion() {
        return appVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getApksize() {
        return apksize;
    }

    public String getLink() {
        return link;
    }
}
