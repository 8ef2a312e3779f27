/*
 * Startup screen that gates the app on permissions and then routes the user. onCreate picks the
 * permission list, runs initView, then requests an ad image. initView, which is re-entered after a
 * permission grant or a return from the settings page, sends device info and, after 1.5 s, opens
 * the main or guide screen or starts a token login. showLoginInfo handles that login reply with
 * the same routing and stores the user's profile, and showAd draws the first returned banner. The
 * params map is shared by the ad and device-info requests, and each clears it before filling it.
 */
package com.velmerio.zhidebang.views.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmerio.zhidebang.MainActivity;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.beans.HomeBannerBean;
import com.velmerio.zhidebang.beans.LoginInfoBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.GetAdImageContract;
import com.velmerio.zhidebang.contracts.LoginContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.GetAdImagePresenter;
import com.velmerio.zhidebang.presenters.LoginPresenter;
import com.velmerio.zhidebang.utils.APKVersionCodeUtils;
import com.velmerio.zhidebang.utils.DeviceUtils;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.utils.Md5Helper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页.
 */
public class SplashActivity extends AppCompatActivity implements CommonUseContract.View, LoginContract.View, GetAdImageContract.View {

    @BindView(R.id.adv_image)
    ImageView mAdvImage;
    /**
     * The activity itself, passed to presenters, AppInfo and GlideUtil.
     */
    private Context mContext = this;
    private Unbinder mBind;

    /**
     * Must match the case in onRequestPermissionsResult; results with any other code are ignored.
     */
    private final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Everything asked for in one request; onRequestPermissionsResult requires all of these to be
     * granted, not only the required ones.
     */
    private String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Only this list decides in checkPermission whether the app continues without asking; it holds
     * just READ_PHONE_STATE.
     */
    private String[] mPermissionMustList = new String[]{   //这些权限是必须的
            Manifest.permission.READ_PHONE_STATE};
    private HashMap<String, String> params;
    /**
     * Added to the request list only on Android 10 (Q) with targetSdkVersion above P. From Android 11
     * it can't be granted together with the others.
     */
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Set when the app's settings page is opened from the missing-permission dialog; the permissions
     * are checked again when the user comes back.
     */
    private boolean inAppSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Unbinder is kept so that onDestroy can release the bound view.
        mBind = ButterKnife.bind(this);
        // Q is API 29. Both conditions must hold for background location to be requested as well.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && getApplicationContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
            // Same five permissions in a different order, plus background location.
            mPermissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    BACKGROUND_LOCATION_PERMISSION
            };
        }
        // initView must run first because it creates params, which initData clears straight away.
        // initData runs even while permissions are being requested, so the ad request is always
        // sent.
        initView();
        initData();

    }


    private void initData() {
        // Asks for "2" ads, yet showAd displays only the first one.
        params.clear();
        params.put("num","2");
        GetAdImagePresenter adImagePresenter = new GetAdImagePresenter(mContext,SplashActivity.this);
        adImagePresenter.contract("/index.php?g=App&m=Index&a=getIndexAd", false,params, "get");
    }

    /**
     * 初始化试图
     */
    private void initView() {
        // Kept across re-entries into initView, so every pass reuses one map.
        if (params==null) {
            params = new HashMap<>();
        }

        // If a required permission is missing, permissions are requested. initView runs again from
        // onRequestPermissionsResult only when all of them are granted, and on the return from the
        // app's settings page.
        if (checkPermission()) {
            // Runs on every pass that finds the required permission granted, so a return from
            // settings sends device info again.
            postEquipmentInfo();
            // After 1500 ms: isLogin 0 routes by the first-open flag and closes the splash, and
            // isLogin 1 starts a token login and leaves routing to showLoginInfo. Any other value
            // does nothing here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppInfo.getInstance(mContext).getIsLogin() == 0) {
                        // The guide is shown once: the flag is set to "1" right after it starts,
                        // so later launches go straight to MainActivity.
                        if ("1".equals(AppInfo.getInstance(mContext).getIsFirstOpen())) {//根据是否第一次打开显示页面。
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                            AppInfo.getInstance(mContext).saveIsFirst(mContext, "1");
                        }
                        finish();
                    } else if (AppInfo.getInstance(mContext).getIsLogin() == 1) {
                        shortCutLogin();
                    }

                }
            }, 1500);
        } else {
            // Requests the full list, not just the required one; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, mPermissionList, REQUEST_PERMISSION_CODE);
        }

    }
    /**
     * 检测必需权限是否都已获取
     */
    private boolean checkPermission() {

        // Below API 23 (M) nothing is checked and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns false at the first missing permission.
            for (int i = 0; i < mPermissionMustList.length; i++) {
                if (ActivityCompat.checkSelfPermission(this,
                        mPermissionMustList[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * 权限校验 grantResults遵循回调中的权限顺序
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array returns true because the loop never runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Example: phone state granted but location denied gives one non-granted entry, so
                // the dialog appears even though checkPermission alone would pass.
                if (!verifyPermissions(grantResults)) {
                    showMissingPermissionDialog();
                } else {
                    // Everything granted, so this pass through initView gets past checkPermission.
                    initView();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // Not cancelable: the user must choose either cancel, which closes this screen, or
        // settings.
        builder.setCancelable(false);
        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Set before leaving so that onResume knows to re-check on return.
        inAppSettings = true;
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before initView so later resumes don't re-check; if permissions are still missing,
        // initView requests them again.
        if (inAppSettings) {
            inAppSettings = false;
            initView();
        }
    }


    /**
     * 传递设备信息给服务器
     */
    private void postEquipmentInfo() {
        // Fills params with device fields before the request that sends them.
        setPhoneParams();
        CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext,this);
        commonUsePresenter.contract("/index.php?g=App&m=Wxlogin&a=verifyDevice_info",false,params,"post");
    }

    /**
     * 快速登录
     */
    private void shortCutLogin() {
        LoginPresenter loginPresenter = new LoginPresenter(mContext,this);
        // Sends a null parameter map.
        loginPresenter.contract("/index.php?g=App&m=Wxlogin&a=accesslogin",false,null,"post");
    }

    /**
     * 设置手机上传参数
     */
    private void setPhoneParams(){
        params.clear();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = DeviceUtils.getUUID();
        String system_name = "Android";
        String system_version = android.os.Build.VERSION.RELEASE;
        Build bd = new Build();
        String device_model = bd.MODEL; //手机型号
        Md5Helper md5helper = new Md5Helper();
        // verify is Md5Helper.encode of a fixed prefix followed by the device id, so it changes
        // whenever the id does.
        String verify = md5helper.encode("VERIFY_SALT_PLACEHOLDER" + device_id);
        // Manufacturer and model are joined with no separator; for example maker "X" and model
        // "Y1" give "XY1".
        String device_user = bd.MANUFACTURER + device_model;
        String device_uuid = device_id;
        params.put("verify", verify);
        params.put("system_name", system_name);
        params.put("system_version", system_version);
        params.put("device_model", device_model);
        params.put("device_user", device_user);
        params.put("UUID", device_uuid);
        // Latitude and longitude are read from AppInfo and sent as strings.
        params.put("latitude", ""+AppInfo.getInstance(mContext).getLatitude());
        params.put("longitude", ""+AppInfo.getInstance(mContext).getLongitude());
        // type is always sent as an empty string.
        params.put("type", "");
        params.put("version",""+ APKVersionCodeUtils.getVersionCode(mContext));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind!=null) {
            mBind.unbind();
        }
    }

    /**
     * 登录返回数据
     * @param jsonObject
     */
    @Override
    public void showLoginInfo(JSONObject jsonObject) {
        try {
            // Only errcode "0" logs in; any other reply leaves the splash showing with no message.
            if("0".equals(jsonObject.get("errcode").toString())){
                if ("1".equals(AppInfo.getInstance(mContext).getIsFirstOpen())) {//根据是否第一次打开显示页面。
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    AppInfo.getInstance(mContext).saveIsFirst(mContext, "1");
                }
                // Gson maps data onto LoginInfoBean. Each value below is prefixed with "", so a
                // null String field is stored as the text "null".
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                LoginInfoBean loginInfoBean = gson.fromJson(data.toString(), LoginInfoBean.class);
                // The push alias is the user id, and 1 is passed as the sequence number.
                JPushInterface.setAlias(mContext, 1, "" + loginInfoBean.getUid());
                boolean save_user_info = AppInfo.getInstance(mContext).saveUserInfo(mContext,
                        "" + loginInfoBean.getTeleno(),
                        "",
                        "" + loginInfoBean.getUid(),
                        "" + loginInfoBean.getAccess_token(),
                        "" + loginInfoBean.getIndexname(),
                        "" + loginInfoBean.getRealname(),
                        "" + loginInfoBean.getHeadimgurl(),
                        ""+loginInfoBean.getMoney(),
                        ""+loginInfoBean.getIdcheck(),
                        ""+loginInfoBean.getIdverifystatus());
                // The login flag is saved whatever save_user_info returns; only the finish depends
                // on it, and the next screen has already been started above.
                AppInfo.getInstance(mContext).saveIsLogin(mContext, 1);
                if (save_user_info) {
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies for the CommonUseContract view are ignored here.
     */
    @Override
    public void showData(JSONObject jsonObject) {

    }

    /**
     * 展示图片
     * @param jsonObject
     */
    @Override
    public void showAd(JSONObject jsonObject) {
        try {
            // A reply with no errcode or no data throws at get and ends in the catch.
            if("0".equals(jsonObject.get("errcode").toString())){
                Object data = jsonObject.get("data");
                // A data value that is an empty string returns without drawing anything.
                if (data==null||"".equals(data)) {
                    return;
                }

                Gson gson = new Gson();
                // The TypeToken keeps the ArrayList<HomeBannerBean> element type for Gson, which a
                // plain class literal would lose.
                Type type = new TypeToken<ArrayList<HomeBannerBean>>() {}.getType();
                ArrayList<HomeBannerBean> homeBannerBeans = gson.fromJson(data.toString(),type);
                if (homeBannerBeans!=null&&homeBannerBeans.size()>0){
                    // Only the first banner is drawn; with three entries, the second and third are
                    // ignored.
                    GlideUtil.setImage(mContext,homeBannerBeans.get(0).getAd_file(),mAdvImage);
                    mAdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("".equals(homeBannerBeans.get(0).getAd_link())) {

                            }else {

                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
