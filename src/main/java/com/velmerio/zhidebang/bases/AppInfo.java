/*
 * Keeps the signed-in user's profile, token, login flag, first-open flag and last located area and
 * coordinates in one process-wide object backed by the "user_info" SharedPreferences file. The
 * object is built once by getInstance, and its constructor loads every field from that file
 * through initLogin. The static save and reset methods write their values to the file with commit
 * and then copy the same values into the singleton, so the in-memory and stored copies change
 * together. The plain setters change memory only, so their values are gone on the next process
 * start.
 */
package com.velmerio.zhidebang.bases;

import android.content.Context;
import android.content.SharedPreferences;

public class AppInfo {

    //手机号码
    private static final String SP_PHONE = "login_phone";
    //登录密码
    private static final String SP_PASSWORD = "login_password";
    //是否登陆
    private static final String SP_ISLOGIN = "login_is_login";
    //上一次定位的地区
    private static final String SP_DEFAULT_LOCATION = "default_location";
    //上一次定位的地区ID
    private static final String SP_DEFAULT_LOCATION_ID = "default_location_id";
    //纬度
    private static final String SP_LATITUDE = "latitude";
    //经度
    private static final String SP_LONGITUDE = "longitude";
    //uid
    private static final String SP_UID = "login_uid";
    //登陆的token
    private static final String SP_ACCESS_TOKEN = "access_token";
    //昵称
    private static final String SP_NICK_NAME = "index_name";
    //姓名
    private static final String SP_REAL_NAME = "real_name";
    //头像
    private static final String SP_HEAD_IMAGE = "head_img_url";
    //余额
    private static final String SP_MONEY = "money";
    /**
     * Stored identity-check value, written by saveIdCheck and saveUserInfo.
     */
    private static final String SP_ID_CHECK = "id_check";
    /**
     * Stored identity verification status, written only by saveUserInfo.
     */
    private static final String SP_ID_VERIFY_STATUS = "id_verify_status";
    //是否第一次打开
    private static final String SP_IS_FIRST_OPEN = "is_first_open";

    /**
     * Name of the SharedPreferences file that holds every key above; each method here opens it in
     * MODE_PRIVATE.
     */
    private static final String SP_USER_INFO = "user_info";

    /**
     * Single shared instance, created lazily by getInstance and never cleared by this class.
     */
    private static AppInfo instance = null;

    /**
     * These initial values are replaced in the constructor. initLogin passes null as the default
     * for phone, password, uid, token and the first-open flag, so those fields are null, not
     * empty, when nothing was stored.
     */
    private String phone = ""; //手机号
    private String password = ""; //密码
    /**
     * Login flag kept as an int; initLogin falls back to 0 when none is stored.
     */
    private int isLogin = 0; //是否登陆
    private String defaultLocation = "";
    private String defaultLocationId = "";
    /**
     * Coordinates are kept as strings, with "0" as the fallback when none are stored.
     */
    private String latitude = "0";
    private String longitude = "0";
    private String uid = "", access_token = "", indexname = "", realname = "", headimgurl = "",
            money = "", idcheck = "", idverifystatus = "";
    private String isFirstOpen = "0";

    /**
     * Context of the first getInstance caller; initLogin uses it to open the preferences file.
     */
    private Context context;

    /**
     * Private so that instances come only from getInstance; it loads the stored state right away.
     */
    private AppInfo(Context context) {
        this.context = context;
        initLogin();
    }

    public String getIsFirstOpen() {
        return isFirstOpen;
    }

    public void setIsFirstOpen(String isFirstOpen) {
        this.isFirstOpen = isFirstOpen;
    }

    /**
     * Returns the cached instance and creates it on the first call. Later calls ignore their
     * context, because the instance keeps the one from its first call.
     */
    public static AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getIndexname() {
        return indexname;
    }

    public void setIndexname(String indexname) {
        this.indexname = indexname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIdcheck() {
        return idcheck;
    }

    public void setIdcheck(String idcheck) {
        this.idcheck = idcheck;
    }

    public String getIdverifystatus() {
        return idverifystatus;
    }

    public void setIdverifystatus(String idverifystatus) {
        this.idverifystatus = idverifystatus;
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

    public String getDefaultLocationId() {
        return defaultLocationId;
    }

    public void setDefaultLocationId(String defaultLocationId) {
        this.defaultLocationId = defaultLocationId;
    }

    public String getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(String defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Reads every field from the preferences file. Phone, password, uid, token and the first-open
     * flag default to null. Names, image, money, the id fields and the location default to empty
     * strings, and the coordinates to "0". Callers must null-check the first group, as
     * checkIsLogin in the base classes does.
     */
    private void initLogin() {
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        this.setIsLogin(userSP.getInt(SP_ISLOGIN, 0));
        this.setIsFirstOpen(userSP.getString(SP_IS_FIRST_OPEN, null));
        this.setPhone(userSP.getString(SP_PHONE, null));
        this.setPassword(userSP.getString(SP_PASSWORD, null));
        this.setUid(userSP.getString(SP_UID, null));
        this.setAccess_token(userSP.getString(SP_ACCESS_TOKEN, null));
        this.setDefaultLocation(userSP.getString(SP_DEFAULT_LOCATION, ""));
        this.setDefaultLocationId(userSP.getString(SP_DEFAULT_LOCATION_ID, ""));
        this.setLatitude(userSP.getString(SP_LATITUDE, "0"));
        this.setLongitude(userSP.getString(SP_LONGITUDE, "0"));
        this.setIndexname(userSP.getString(SP_NICK_NAME, ""));
        this.setRealname(userSP.getString(SP_REAL_NAME, ""));
        this.setHeadimgurl(userSP.getString(SP_HEAD_IMAGE, ""));
        this.setMoney(userSP.getString(SP_MONEY, ""));
        this.setIdcheck(userSP.getString(SP_ID_CHECK, ""));
        this.setIdverifystatus(userSP.getString(SP_ID_VERIFY_STATUS, ""));
    }

    /**
     * Persists the first-open flag, then mirrors it into the singleton so getIsFirstOpen sees it
     * without a reload.
     */
    public static void saveIsFirst(Context context, String isFirstOpen) {
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putString(SP_IS_FIRST_OPEN, isFirstOpen);
        // commit writes synchronously; its boolean result is not used here.
        editor.commit();
        getInstance(context).setIsFirstOpen(isFirstOpen);
    }

    /**
     * Stores the login flag as an int and updates the in-memory copy to match.
     */
    public static void saveIsLogin(Context context, int isLogin) {
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putInt(SP_ISLOGIN, isLogin);
        editor.commit();
        getInstance(context).setIsLogin(isLogin);
    }

    /**
     * Latitude and longitude go into a single commit, so both stored keys change together.
     */
    public static void saveLongitudeLatitude(Context context, String lat, String lon) {
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putString(SP_LATITUDE, lat);
        editor.putString(SP_LONGITUDE, lon);
        editor.commit();
        getInstance(context).setLatitude(lat);
        getInstance(context).setLongitude(lon);
    }

    /**
     * Saves the area name and its ID in one commit, then mirrors both into the singleton.
     */
    public static void saveDefaultLocation(Context context, String defaultLocation, String defaultLocationId) {
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putString(SP_DEFAULT_LOCATION, defaultLocation);
        editor.putString(SP_DEFAULT_LOCATION_ID, defaultLocationId);
        editor.commit();
        getInstance(context).setDefaultLocation(defaultLocation);
        getInstance(context).setDefaultLocationId(defaultLocationId);
    }

    /**
     * Replaces only uid and token in file and memory, leaving the rest of the stored profile as it
     * was.
     */
    public static void resetUidToken(Context context, String uid, String access_token){
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putString(SP_UID, uid);
        editor.putString(SP_ACCESS_TOKEN, access_token);
        editor.commit();
        getInstance(context).setUid(uid);
        getInstance(context).setAccess_token(access_token);
    }

    /**
     * Updates only the identity-check value, in the file and in memory.
     */
    public static void saveIdCheck(Context context,String idcheck){
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putString(SP_ID_CHECK, idcheck);
        editor.commit();
        getInstance(context).setIdcheck(idcheck);
    }

    /**
     * Writes the whole profile in one commit and returns that commit's result, which is true when
     * the file was written. The singleton fields are set whatever that result is, so after a
     * failed write memory holds the new profile while the file keeps the old one.
     */
    public static boolean saveUserInfo(Context context, String phone, String password,
                                       String uid, String access_token, String indexname, String realname, String headimgurl, String money,
                                       String idcheck, String idverifystatus) {
        SharedPreferences userSP = context.getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSP.edit();
        editor.putString(SP_PHONE, phone);
        // The password is kept in memory only, never in the preferences; one stored before is dropped.
        editor.remove(SP_PASSWORD);
        editor.putString(SP_UID, uid);
        editor.putString(SP_ACCESS_TOKEN, access_token);
        editor.putString(SP_NICK_NAME, indexname);
        editor.putString(SP_REAL_NAME, realname);
        editor.putString(SP_HEAD_IMAGE, headimgurl);
        editor.putString(SP_MONEY, money);
        editor.putString(SP_ID_CHECK, idcheck);
        editor.putString(SP_ID_VERIFY_STATUS, idverifystatus);
        boolean isSuccess = editor.commit();
        getInstance(context).setPhone(phone);
        // The password reaches memory only. After a restart initLogin reads the key that was
        // removed above, so the field comes back null.
        getInstance(context).setPassword(password);
        getInstance(context).setUid(uid);
        getInstance(context).setAccess_token(access_token);
        getInstance(context).setIndexname(indexname);
        getInstance(context).setRealname(realname);
        getInstance(context).setHeadimgurl(headimgurl);
        getInstance(context).setMoney(money);
        getInstance(context).setIdcheck(idcheck);
        getInstance(context).setIdverifystatus(idverifystatus);
        return isSuccess;
    }

}
