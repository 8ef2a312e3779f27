/*
 * Drives the user-centre screen. When a session with both an access token and a uid is stored,
 * onResume and pull-to-refresh request the user-centre endpoint through CommonUsePresenter, and
 * showData fills in the profile, the amounts and the merchant row from the reply. Without a
 * session, onResume shows zero placeholders and most taps are gated by checkIsLogin. The isRefresh
 * flag links a pull-to-refresh request to its reply, so only that reply ends the refresh
 * animation. Changing the avatar runs a picker started for result, then an upload, then a fresh
 * user-centre request; the sign popup leads to a sign check whose reply opens the map sign screen.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmerio.zhidebang.MainMerchantActivity;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Configs;
import com.velmerio.zhidebang.beans.CheckSignBean;
import com.velmerio.zhidebang.beans.UserCenterBean;
import com.velmerio.zhidebang.contracts.CheckSignContract;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.presenters.CheckSignPresenter;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.PostFilePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.utils.PhotoUtils;
import com.velmerio.zhidebang.views.activities.ApplyActivity;
import com.velmerio.zhidebang.views.activities.CollectActivity;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.activities.MapSignActivity;
import com.velmerio.zhidebang.views.activities.MoneyCommissionRecordActivity;
import com.velmerio.zhidebang.views.activities.PersonalDataActivity;
import com.velmerio.zhidebang.views.activities.SettingActivity;
import com.velmerio.zhidebang.views.activities.SignWordActivity;
import com.velmerio.zhidebang.views.activities.WebViewActivity;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;
import com.velmerio.zhidebang.views.popwindow.CommonPopupWindow;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters: CommonUsePresenter replies through showData,
 * PostFilePresenter through showImageUrl, and CheckSignPresenter through showCheckSign.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, CommonUseContract.View, PostFileContract.View, CheckSignContract.View {
    @BindView(R.id.apply_all)
    LinearLayout mApplyAll;
    @BindView(R.id.apply_have)
    LinearLayout mApplyHave;
    @BindView(R.id.applying)
    LinearLayout mApplying;
    @BindView(R.id.apply_finish)
    LinearLayout mApplyFinish;
    @BindView(R.id.work_in)
    TextView mWorkIn;
    @BindView(R.id.setting)
    ImageView mSetting;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.id_check)
    TextView mIdCheck;
    @BindView(R.id.user_school)
    TextView mUserSchool;
    @BindView(R.id.balance_money)
    TextView mBalanceMoney;
    @BindView(R.id.balance_layout)
    LinearLayout mBalanceLayout;
    @BindView(R.id.cash_deposit)
    TextView mCashDeposit;
    @BindView(R.id.cash_layout)
    LinearLayout mCashLayout;
    @BindView(R.id.banner_image)
    ImageView mBannerImage;
    @BindView(R.id.recommend_num)
    TextView mRecommendNum;
    @BindView(R.id.reward_money)
    TextView mRewardMoney;
    @BindView(R.id.collect_layout)
    LinearLayout mCollectLayout;
    @BindView(R.id.personal_layout)
    LinearLayout mPersonalLayout;
    @BindView(R.id.merchant_layout)
    LinearLayout mMerchantLayout;
    @BindView(R.id.about_us_layout)
    LinearLayout mAboutUsLayout;
    @BindView(R.id.commission_layout)
    LinearLayout mCommissionLayout;
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @BindView(R.id.work_in_layout)
    RelativeLayout mWorkInLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private HashMap<String, String> params;
    /**
     * Created in initData; onResume and showImageUrl dereference it, so they rely on initData
     * having run before them.
     */
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Set only by the pull-to-refresh listener and cleared once showData ends that refresh;
     * replies that arrive while it is false leave the refresh layout untouched.
     */
    private boolean isRefresh = false;
    /**
     * The three amounts are raw strings kept from the last successful user-centre reply and
     * forwarded by onClick as the money extra, so they stay null until such a reply has arrived.
     */
    private String mCommission;
    private String mDeposit_money;
    private String mMoney;
    /**
     * Built on the first call to showWindow and reused after that.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Created on the first tap of the location item in the sign popup.
     */
    private CheckSignPresenter mCheckSignPresenter;
    /**
     * Holds the URI of the picked image from the latest successful picker result.
     */
    private Uri imageUri;


    @Override
    protected void initViews() {
        initOnclick();
    }

    /**
     * Registers this fragment as click listener on seventeen views; mWorkIn itself gets no
     * listener, only its parent mWorkInLayout does, and the toolbar gets none.
     */
    private void initOnclick() {
        mApplyAll.setOnClickListener(this);
        mApplyHave.setOnClickListener(this);
        mApplying.setOnClickListener(this);
        mApplyFinish.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mBalanceLayout.setOnClickListener(this);
        mCashLayout.setOnClickListener(this);
        mBannerImage.setOnClickListener(this);
        mCollectLayout.setOnClickListener(this);
        mPersonalLayout.setOnClickListener(this);
        mAboutUsLayout.setOnClickListener(this);
        mRecommendLayout.setOnClickListener(this);
        mCommissionLayout.setOnClickListener(this);
        mUserHead.setOnClickListener(this);
        mWorkInLayout.setOnClickListener(this);
        mMerchantLayout.setOnClickListener(this);
        mLoginLayout.setOnClickListener(this);
    }

    /**
     * Prepares the presenter and the pull-to-refresh listener.
     */
    @Override
    protected void initData() {
        if (params == null) {
            params = new HashMap<>();
        }
        setParams();
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A session counts only when both the access token and the uid are non-empty;
                // setting isRefresh before the request tells showData to end this refresh, and
                // without a session the refresh is ended at once so the spinner does not hang.
                if (AppInfo.getInstance(mContext).getAccess_token() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) &&
                        AppInfo.getInstance(mContext).getUid() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())) {
                    isRefresh = true;
                    mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getUsercenter", false, null, "get");
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user centre each time the fragment resumes, so a return from LoginActivity
        // or PersonalDataActivity shows current data.
        if (AppInfo.getInstance(mContext).getAccess_token() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) &&
                AppInfo.getInstance(mContext).getUid() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())) {
            mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getUsercenter", false, null, "get");
        } else {
            // Without a session the labels fall back to zero amounts, the not-logged-in name and
            // status, and the default head image; the stored amount fields are left as they were.
            mBalanceMoney.setText("0.00");
            mCashDeposit.setText("0.00");
            mRewardMoney.setText("0");
            mRecommendNum.setText("0");
            mUserName.setText("未登录");
            mUserSchool.setText("");
            mIdCheck.setText("未认证");
            GlideUtil.setCircleImage(mContext, R.mipmap.image_user_head, mUserHead);
        }
    }


    private void setParams() {
        params.clear();
    }

    /**
     * Routes taps by view id; most rows are gated by checkIsLogin, while about us, the banner, the
     * merchant switch and the login row act without it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us_layout:
                //关于我们
                Intent aboutIntent = new Intent(mContext, WebViewActivity.class);
                // The type extra tells WebViewActivity which page to load; this row always sends
                // 1.
                aboutIntent.putExtra("type", "1");
                startActivity(aboutIntent);
                break;
            case R.id.apply_all:
                if (checkIsLogin()) {
                    //全部工作
                    Intent applyActivity = new Intent(mContext, ApplyActivity.class);
                    // The current extra selects what ApplyActivity shows: this row sends 0,
                    // apply_have sends 1, applying sends 2 and apply_finish sends 3.
                    applyActivity.putExtra("current", "0");
                    startActivity(applyActivity);
                }
                break;
            case R.id.apply_finish:
                if (checkIsLogin()) {
                    //已完成的工作
                    Intent applyActivity = new Intent(mContext, ApplyActivity.class);
                    applyActivity.putExtra("current", "3");
                    startActivity(applyActivity);
                }
                break;
            case R.id.apply_have:
                if (checkIsLogin()) {
                    Intent applyActivity = new Intent(mContext, ApplyActivity.class);
                    applyActivity.putExtra("current", "1");
                    startActivity(applyActivity);
                }
                break;
            case R.id.applying:
                if (checkIsLogin()) {
                    Intent applyActivity = new Intent(mContext, ApplyActivity.class);
                    applyActivity.putExtra("current", "2");
                    startActivity(applyActivity);
                }
                break;
            case R.id.balance_layout:
                if (checkIsLogin()) {
                    //账户余额点击跳转 传递的是 type是1：余额 2：押金 3：佣金
                    Intent record = new Intent(mContext, MoneyCommissionRecordActivity.class);
                    record.putExtra("type", "1");
                    // The amount passed here is null if no user-centre reply has succeeded yet.
                    record.putExtra("money", mMoney);
                    startActivity(record);
                }
                break;
            case R.id.banner_image:
                //会打开微信小程序页面
                openWXMiNiProgram();
                break;
            case R.id.cash_layout:
                if (checkIsLogin()) {
                    //押金金额点击跳转
                    Intent cash = new Intent(mContext, MoneyCommissionRecordActivity.class);
                    cash.putExtra("type", "2");
                    cash.putExtra("money", mDeposit_money);
                    startActivity(cash);
                }
                break;
            case R.id.collect_layout:
                if (checkIsLogin()) {
                    //收藏的工作
                    goActivity(CollectActivity.class);
                }
                break;

            // The commission and recommend rows share one target: the type 3 record screen with
            // the commission amount.
            case R.id.commission_layout:
            case R.id.recommend_layout:
                if (checkIsLogin()) {
                    //佣金奖励点击跳转
                    Intent reward = new Intent(mContext, MoneyCommissionRecordActivity.class);
                    reward.putExtra("type", "3");
                    reward.putExtra("money", mCommission);
                    startActivity(reward);
                }
                break;

            case R.id.login_layout:
                //登录
                if(AppInfo.getInstance(mContext).getAccess_token() == null || TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token())
                        || AppInfo.getInstance(mContext).getUid() == null || TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())){
                    Intent login = new Intent(mContext, LoginActivity.class);
                    startActivity(login);
                }

                break;

            case R.id.merchant_layout:
                //切换到商家端
                goActivity(MainMerchantActivity.class);
                break;
            case R.id.personal_layout:
                if (checkIsLogin()) {
                    //个人信息 跳转
                    goActivity(PersonalDataActivity.class);
                }
                break;
            case R.id.setting:
                if (checkIsLogin()) {
                    //设置
                    goActivity(SettingActivity.class);
                }
                break;

            case R.id.user_head:
                if (checkIsLogin()) {
                    //头像
                    startActivityForResult(new Intent(mContext, PhotoAlbumDialog.class), 10010);
                }
                break;
            case R.id.work_in_layout:
                if (checkIsLogin()) {
                    //次数签到弹出popupwindow
                    showWindow();
                }
                break;
        }
    }

    /*跳转到 微信小程序
     */
    private void openWXMiNiProgram() {
        // Builds a WeChat API client for the app id in Configs and asks it to open the release
        // build of a mini program at its user page; the value sendReq returns is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Configs.APP_ID_WX);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/user/user";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 0 为正式版
        api.sendReq(req);
    }


    /**
     * The listeners set in getChildView reference the popupWindow field, which is already assigned
     * by the time a user can tap inside the popup.
     */
    private void showWindow() {
        //次数签到点击事件 弹出popupwindow
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(R.layout.view_popup_sign)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setBackGroundLevel(1.0f)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() { //根据popupwindow填充view去实现监听事件
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            LinearLayout layout = view.findViewById(R.id.sign_location);
                            LinearLayout wordLayout = view.findViewById(R.id.sign_word);
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCheckSignPresenter == null) {
                                        mCheckSignPresenter = new CheckSignPresenter(mContext, MineFragment.this);
                                    }
                                    // The reply arrives in showCheckSign, which opens
                                    // MapSignActivity only when errcode is 0; the popup is
                                    // dismissed right away rather than after the reply.
                                    mCheckSignPresenter.contract("/index.php?g=App&m=UserSign&a=checksignjob", true, null, "get");
                                    popupWindow.dismiss();
                                }
                            });

                            wordLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, SignWordActivity.class);
                                    startActivity(intent);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)
                    .create();
        }
        // The isShowing check keeps a second tap from showing the popup again while it is open
        // below mWorkIn.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mWorkIn);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 10010 and 2 counts as a picked image; any other result code, such as a
        // cancel, is ignored.
        if (requestCode == 10010 && resultCode == 2) {
            //上传图片 提交到后台
            Bundle extras = data.getExtras();
            if (extras != null) {
                String url = extras.getString("data");
                imageUri = Uri.parse(url);
                PhotoUtils.getBitmapFromUri(imageUri, mContext);
                try {
                    //上传文件
                    File file = new File(new URI(imageUri.toString()));
                    PostFilePresenter filePresenter = new PostFilePresenter(mContext, this);
                    // On success, showImageUrl requests the user centre again so the new head
                    // image is loaded.
                    filePresenter.contract("/index.php?g=App&m=User&a=upAvatarApp", true, file);

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies the user centre only when errcode is "0"; otherwise the screen stays unchanged and a
     * pending pull-to-refresh ends as failed. Comparing via toString matches both a numeric 0 and
     * the string "0".
     */
    @Override
    public void showData(JSONObject jsonObject) {
        //成功后回调解析
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");
                //把data数据转为bean类
                UserCenterBean userCenterBean = new Gson().fromJson(data.toString(), UserCenterBean.class);
                //填充数据
                mUserName.setText(userCenterBean.getIndexname() == null ? "" : userCenterBean.getIndexname());
                // Missing text fields show as empty strings instead of the literal text null.
                mUserSchool.setText(userCenterBean.getTeleno() == null ? "" : userCenterBean.getTeleno());
                mMoney = userCenterBean.getMoney();
                mDeposit_money = userCenterBean.getDeposit_money();
                mCommission = userCenterBean.getCommission();
                // A null amount shows as empty text here, unlike the 0.00 shown while logged out.
                mBalanceMoney.setText(mMoney == null ? "" : mMoney + "");
                mCashDeposit.setText(mDeposit_money == null ? "" : mDeposit_money + "");
                mRewardMoney.setText(mCommission == null ? "" : mCommission);
                mRecommendNum.setText(userCenterBean.getInvite_num() == null ? "" : userCenterBean.getInvite_num());

                // An idcheck of 2 shows verified and 1 shows unverified; any other value leaves
                // the label as it was.
                if ("2".equals(userCenterBean.getIdcheck())) {
                    mIdCheck.setText("已认证");
                } else if ("1".equals(userCenterBean.getIdcheck())) {
                    mIdCheck.setText("未认证");
                }
                //保存认证状态
                AppInfo.getInstance(mContext);
                // The raw idcheck value is saved even when it matched neither branch above.
                AppInfo.saveIdCheck(mContext, userCenterBean.getIdcheck());
                //加载头像
                GlideUtil.setCircleImage(mContext, userCenterBean.getHeadimgurl(), mUserHead);


                if ("2".equals(userCenterBean.getUser_type())) {
                    //用户类型为2时显示商家按钮，否则隐藏
                    mMerchantLayout.setVisibility(View.VISIBLE);
                } else {
                    mMerchantLayout.setVisibility(View.GONE);
                }
                // A successful reply ends a pending pull-to-refresh as succeeded; the null check
                // guards against a reply that arrives after the views were unbound.
                if (isRefresh) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        isRefresh = false;
                    }
                }
            } else if (isRefresh && mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (isRefresh && mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        }
    }

    /**
     * The reply body is not read; any callback here simply triggers a fresh user-centre load.
     */
    @Override
    public void showImageUrl(JSONObject jsonObject) {
        //上传文件成功 刷新UI
        mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getUsercenter", false, null, "get");
    }

    /**
     * Only errcode 0 opens the map sign screen; other codes and JSON errors show nothing to the
     * user.
     */
    @Override
    public void showCheckSign(JSONObject jsonObject) {
        //检查签到任务后回调
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");
                //转Bean类
                CheckSignBean bean = new Gson().fromJson(data.toString(), CheckSignBean.class);

                Intent intent = new Intent(mContext, MapSignActivity.class);
                // Each value is prefixed with an empty string so it goes as a String extra; a null
                // field becomes the text "null", and a number such as a distance of 1.5 becomes
                // "1.5".
                intent.putExtra("jid", "" + bean.getJid());
                intent.putExtra("aid", "" + bean.getAid());
                intent.putExtra("distance", "" + bean.getDistance());
                intent.putExtra("latitude", "" + bean.getLatitude());
                intent.putExtra("longitude", "" + bean.getLongitude());
                intent.putExtra("title", "" + bean.getTitle());

                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
