/*
 * Read-only row of a job list: the job's id, title, price and price unit, dates, view count and
 * zone as text, plus a list of tag objects for display.
 */
package com.velmerio.zhidebang.beans;

import java.util.List;

/**
 * One job of a job list (Job/getJobList and the other job lists). All Strings.
 */
public class JobBean {
    private String jid;
    private String title;
    private String job_price;
    private String job_price_unit;
    private String workdates;
    private String views;
    private String zone_name;
    /**
     * Never initialized here, so it stays null unless the parsed data sets it; check before
     * iterating.
     */
    private List<TagBean> tags;

    public String getJid() {
        return jid;
    }

    public String getTitle() {
        return title;
    }

    public String getJob_price() {
        return job_price;
    }

    public String getJob_price_unit() {
        return job_price_unit;
    }

    public String getWorkdates() {
        return workdates;
    }

    public String getViews() {
        return views;
    }

    public String getZone_name() {
        return zone_name;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    /**
     * One tag shown under the job.
     */
    public static class TagBean {
        /**
         * The tag's only value, its display text.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
