/*
 * Describes one worker in a job detail view: personal fields as strings plus a list of JoblogsBean
 * entries. The setter stores the list reference as given and the getter returns that same
 * reference, so changes made through either side are shared. The list stays null until it is set.
 */
package com.velmerio.zhidebang.beans;

import java.util.List;

/**
 * @Description: 招聘详情中人才列表实体类
 */
public class TalentDetailsBean {
    private String headimgurl;  //头像
    private String realname;    //姓名
    private String telphone;    //电话
    private String sex; //性别
    private String worktimes;   //工作时长
    /**
     * May be null or empty. Nothing here substitutes an empty list, so callers should check for
     * null before iterating.
     */
    private List<JoblogsBean> joblogs;  //岗位列表

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWorktimes() {
        return worktimes;
    }

    public void setWorktimes(String worktimes) {
        this.worktimes = worktimes;
    }

    public List<JoblogsBean> getJoblogs() {
        return joblogs;
    }

    public void setJoblogs(List<JoblogsBean> joblogs) {
        this.joblogs = joblogs;
    }

    /**
     * A static nested class, so entries can be created without an outer TalentDetailsBean. Each
     * entry holds one job's id, title, status text and dates as strings.
     */
    public static class JoblogsBean {
        private String jid;    //岗位id
        private String status_name; //工作状态
        private String jobtitle;    //岗位名称
        private String workdates;   //工作日期

        public String getJid() {
            return jid;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getJobtitle() {
            return jobtitle;
        }

        public void setJobtitle(String jobtitle) {
            this.jobtitle = jobtitle;
        }

        public String getWorkdates() {
            return workdates;
        }

        public void setWorkdates(String workdates) {
            this.workdates = workdates;
        }
    }

}
