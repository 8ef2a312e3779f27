/*
 * Plain data holder for the full detail of one job posting: place and map position, pay, work
 * dates and hours, contacts, employer, sign-up counts and the people who applied. Every field is a
 * String except apply_user, which is a list of the nested ApplyUserBean, each holding one
 * applicant's id and avatar URL. Getters and setters only read and write the fields. Nothing is
 * derived, parsed or checked, and any field never set stays null.
 */
package com.velmerio.zhidebang.beans;

import java.util.List;

/**
 * Field order differs from accessor order: address is the first field, but its getter and setter
 * sit between linktel and isfull, so look accessors up by name.
 */
public class JobDetailsBean {
    /**
     * address : 航头汇景城едa
     * idverifystatus : 0
     * distance : 141.44
     * jid : 315232
     * title : 学生特长兼职老师(手拉胚)
     * catname : 教育培训
     * zonename : 天河
     * job_price : 220.00
     * job_price_unit : 日结
     * balances : 0
     * views : 215
     * work_md : 錯4-8紡劍釋秒賬猛軋稅咯万和
     * work_status : 0
     * tags_xs : 24小时发放工资
     * tags_cq : 无限期
     * content :
     * latitude : 22.031491
     * longitude : 120.738249
     * cid : 2476
     * is_signed : 0
     * is_collect : 0
     * zpfuid : 0
     * zuid : 2476
     * target_name : 广州****科技有限公司
     * logo : https://api.parttime.example/uploads/zpf_photo/logo.jpg
     * numbers : 24人已报名，剩余76个名额
     * addtime : 2023-06-14 15:23:08
     * workdate : 2023-06-10（星期六）
     * workhours : 时间：每天 13:00 - 20:00
     * linkman : 王五
     * linktel : 13800000000
     * isfull : ok
     * realname : 企业账号
     * telphone : 13800000001
     * apply_num : 4
     * apply_user : [{"uid":"100001","headimgurl":"https://thirdwx.qlogo.cn/mmopen/vi_32/placeholder/132"},{"uid":"100002","headimgurl":"https://thirdwx.qlogo.cn/mmopen/vi_32/placeholder/132"},{"uid":"100003","headimgurl":"https://thirdwx.qlogo.cn/mmopen/vi_32/placeholder/132"},{"uid":"100004","headimgurl":"https://api.parttime.example/Public/yun/Images/jz_touxiang.png"}]
     * start_time : 2023-06-10 08:00
     * end_time : 2023-06-10 08:00
     * rules :
     * reward : 每完成该兼职，赠送4原味补给，再上班过程中出现高温天气，雇主提供全方位防暑降温措施、工人可提前下班领取当天工资(0.00元)，但奖励不变
     * deposit : 须交兼职保证金羔掀尅痰耍
     * lat_miniapp : 0.000000
     * lon_miniapp : 0.000000
     */

    private String address;
    private String idverifystatus;
    /**
     * Distance as text, e.g. "141.44". Parse it with Double.parseDouble before comparing, because
     * as strings "141.44" sorts before "20".
     */
    private String distance;
    /**
     * Job id as a string, e.g. "315232"; compare it with equals.
     */
    private String jid;
    private String title;
    private String catname;
    private String zonename;
    /**
     * Price as text like "220.00", paired with the unit text in job_price_unit; parse it before
     * any arithmetic.
     */
    private String job_price;
    private String job_price_unit;
    private String balances;
    private String views;
    private String work_md;
    private String work_status;
    private String tags_xs;
    private String tags_cq;
    private String content;
    /**
     * The sample has a content key but no content_wx key, so content_wx stays null unless its
     * setter is called.
     */
    private String content_wx;
    /**
     * Coordinates as decimal text, e.g. 22.031491 and 120.738249; parse both before placing a
     * marker or measuring a distance.
     */
    private String latitude;
    private String longitude;
    private String cid;
    /**
     * is_signed and is_collect are "0" in the sample. They are strings, not booleans, so compare
     * them against the string code the server sends.
     */
    private String is_signed;
    private String is_collect;
    private String zpfuid;
    private String zuid;
    private String target_name;
    private String logo;
    /**
     * Ready-made display text combining the sign-up and remaining counts, e.g. 24 signed up and 76
     * places left; apply_num is the separate count field.
     */
    private String numbers;
    private String addtime;
    private String workdate;
    private String workhours;
    private String linkman;
    private String linktel;
    /**
     * Text, "ok" in the sample, not a boolean flag.
     */
    private String isfull;
    /**
     * realname and telphone form a second contact pair beside linkman and linktel. The sample
     * fills both pairs with different values, so pick the pair a screen needs.
     */
    private String realname;
    private String telphone;
    /**
     * start_time and end_time use yyyy-MM-dd HH:mm text. In the sample the two are equal, so a
     * duration computed from them can be zero.
     */
    private String start_time;
    private String end_time;
    private String rules;
    private String reward;
    private String deposit;
    /**
     * Second coordinate pair beside latitude and longitude. The sample shows 0.000000 for both
     * while the first pair holds real values, so the two pairs are not interchangeable.
     */
    private String lat_miniapp;
    private String lon_miniapp;
    /**
     * Applicants shown on the page, each element a nested ApplyUserBean. The sample lists four
     * entries and apply_num reads "4", but nothing here ties the two, so use the list size when
     * iterating.
     */
    private List<ApplyUserBean> apply_user;
    private String apply_num;

    public String getIdverifystatus() {
        return idverifystatus;
    }

    public void setIdverifystatus(String idverifystatus) {
        this.idverifystatus = idverifystatus;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String getJob_price() {
        return job_price;
    }

    public void setJob_price(String job_price) {
        this.job_price = job_price;
    }

    public String getJob_price_unit() {
        return job_price_unit;
    }

    public void setJob_price_unit(String job_price_unit) {
        this.job_price_unit = job_price_unit;
    }

    public String getBalances() {
        return balances;
    }

    public void setBalances(String balances) {
        this.balances = balances;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getWork_md() {
        return work_md;
    }

    public void setWork_md(String work_md) {
        this.work_md = work_md;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getTags_xs() {
        return tags_xs;
    }

    public void setTags_xs(String tags_xs) {
        this.tags_xs = tags_xs;
    }

    public String getTags_cq() {
        return tags_cq;
    }

    public void setTags_cq(String tags_cq) {
        this.tags_cq = tags_cq;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_wx() {
        return content_wx;
    }

    public void setContent_wx(String content_wx) {
        this.content_wx = content_wx;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(String is_signed) {
        this.is_signed = is_signed;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getZpfuid() {
        return zpfuid;
    }

    public void setZpfuid(String zpfuid) {
        this.zpfuid = zpfuid;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public String getWorkhours() {
        return workhours;
    }

    public void setWorkhours(String workhours) {
        this.workhours = workhours;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsfull() {
        return isfull;
    }

    public void setIsfull(String isfull) {
        this.isfull = isfull;
    }

    public String getLat_miniapp() {
        return lat_miniapp;
    }

    public void setLat_miniapp(String lat_miniapp) {
        this.lat_miniapp = lat_miniapp;
    }

    public String getLon_miniapp() {
        return lon_miniapp;
    }

    public void setLon_miniapp(String lon_miniapp) {
        this.lon_miniapp = lon_miniapp;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getApply_num() {
        return apply_num;
    }

    /**
     * Same plain assignment as the other setters, written on one line; any string, including a
     * non-numeric one, is stored without checks.
     */
    public void setApply_num(String apply_num){this.apply_num = apply_num;}

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean; it is null if never set.
     */
    public List<ApplyUserBean> getApply_user() {
        return apply_user;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list are seen here;
     * null is accepted.
     */
    public void setApply_user(List<ApplyUserBean> apply_user) {
        this.apply_user = apply_user;
    }

    /**
     * Static nested class, so an instance can be created without any JobDetailsBean, one for each
     * list element.
     */
    public static class ApplyUserBean {
        /**
         * uid : 100001
         * headimgurl : https://thirdwx.qlogo.cn/mmopen/vi_32/placeholder/132
         */

        private String uid;
        /**
         * Avatar image URL as a plain string; nothing checks that it is a valid URL.
         */
        private String headimgurl;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
