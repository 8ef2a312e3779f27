/*
 * Runs the phone-code and WeChat login screen. It requests an SMS code, logs in with phone and
 * code, and answers WeChat quick-login ids that arrive over EventBus. Three presenters, each given
 * this fragment as its view, send the requests, and the contract callbacks showData, showLoginInfo
 * and showUnionidResult handle the replies. All requests share one params map that is cleared and
 * refilled before each call. mUnionid carries a WeChat id from the quick-login event into a later
 * phone login as outid. A successful login stores the user through AppInfo, sets the JPush alias
 * to the user id and finishes the host activity.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.beans.LoginByWeiBean;
import com.velmerio.zhidebang.beans.LoginInfoBean;
import com.velmerio.zhidebang.beans.eventbus.EventBusFinishLoading;
import com.velmerio.zhidebang.beans.eventbus.EventBusInformLogin;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoginContract;
import com.velmerio.zhidebang.contracts.PostUnionidContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoginPresenter;
import com.velmerio.zhidebang.presenters.PostUnionidPresenter;
import com.velmerio.zhidebang.utils.DeviceUtils;
import com.velmerio.zhidebang.views.activities.WebViewActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginByCodeFragment extends BaseFragment implements LoginContract.View, CommonUseContract.View, PostUnionidContract.View {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.wei_login)
    ImageView mWeiLogin;

    /**
     * WeChat API handle, created and registered in initViews. It is used to check that the client
     * is installed and to send the auth request.
     */
    private IWXAPI api;
    /**
     * Device id from DeviceUtils, sent as UUID with both the code request and the phone login.
     */
    private String mUUID;
    /**
     * Sixty-second resend lock for the get-code button. It is cancelled in onDestroyView.
     */
    private CountDownTimer codeTimer;
    private LoginPresenter mLoginPresenter;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * One map reused for every request. Each of the three senders clears it first, so keys from an
     * earlier call are not carried into the next.
     */
    private HashMap<String, String> params;
    /**
     * Starts empty, so a plain phone login sends an empty outid. Each EventBusInformLogin
     * overwrites it, and the next phone login then carries that WeChat id.
     */
    private String mUnionid = "";
    private PostUnionidPresenter mPostUnionidPresenter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView. The two must stay paired so the
        // @Subscribe methods stop receiving events once the view is destroyed.
        EventBus.getDefault().register(this);

        //IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The span runs from index 10 to 19 with an exclusive end. In this 20-character string
        // that colours 用户协议/隐私协议 and leaves both brackets uncoloured. Any change to the text means
        // recomputing both indices.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("登录注册代表您同意《用户协议/隐私协议》");
        ForegroundColorSpan protocol = new ForegroundColorSpan(mResources.getColor(R.color.main_selected));
        stringBuilder.setSpan(protocol, 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(stringBuilder);

        if (AppInfo.getInstance(mContext).getPhone() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getPhone())) {
            mPhone.setText(AppInfo.getInstance(mContext).getPhone());
        }

        // Created only once, so later calls keep the same map.
        if (params == null) {
            params = new HashMap<>();
        }

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mUUID = DeviceUtils.getUUID();

        mLoginPresenter = new LoginPresenter(mContext, this);
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);

        // onTick shows whole seconds left by integer division; for example, 45300 ms shows 已发送 45.
        // onFinish restores the label, blue background and clickability that the click handler
        // removed.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setText("已发送 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mGetCode.setText("获取验证码");
                mGetCode.setBackgroundResource(R.drawable.select_blue_30);
                mGetCode.setClickable(true);
            }
        };

        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends request type 3 with the phone number and device UUID. The button is
                    // locked and the timer started as soon as the request is sent, without waiting
                    // for the reply.
                    params.clear();
                    params.put("telephone", "" + mPhone.getText());
                    params.put("type", "3");
                    params.put("UUID", "" + mUUID);
                    mCommonUsePresenter.contract("/index.php?g=App&m=Wxlogin&a=appSendcode", false, params, "post");
                    mGetCode.setText("已发送");
                    mGetCode.setBackgroundResource(R.drawable.select_gray_c_30);
                    mGetCode.setClickable(false);
                    codeTimer.start();
                }
            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-blank after trimming. Otherwise a toast is shown and
                // nothing is sent.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim()) || TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入手机号码或者验证码", Toast.LENGTH_SHORT).show();
                } else {

                    // The check keeps a dialog that is already open from an earlier tap from being
                    // shown again.
                    if (!mLoadingDialog.isShowing()) {
                        mLoadingDialog.setTitle("登陆中");
                        mLoadingDialog.show();
                    }

                    // Must run before the call, because params may still hold the keys of the code
                    // request or of the quick-login event.
                    setParams();

                    mLoginPresenter.contract("/index.php?g=App&m=Wxlogin&a=codeLoginreg", false, params, "post");
                }
            }
        });

        mAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("type", 5 + "");
                startActivity(intent);
            }
        });

        mWeiLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.setTitle("登陆中");
                    mLoadingDialog.show();
                }
                // Nothing here receives the auth reply. The fragment resumes only on an
                // EventBusInformLogin event carrying the id, or on an EventBusFinishLoading event
                // that closes the dialog.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(mContext, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    //授权登录
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    api.sendReq(req);
                }
            }
        });
    }

    /**
     * Builds the login body: phone as username, the typed code, the device UUID, and outid. outid
     * holds the last WeChat id received, or is empty.
     */
    private void setParams() {
        params.clear();
        params.put("username", "" + mPhone.getText());
        params.put("telephonecode", "" + mCode.getText());
        params.put("UUID", mUUID);
        params.put("outid", mUnionid);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoginInfo(JSONObject response) {
        try {
            // errcode is compared as text, so both a numeric 0 and the string "0" count as
            // success.
            if ("0".equals(response.get("errcode").toString())) {
                JSONObject jo = response.getJSONObject("data");
                LoginInfoBean bean = new Gson().fromJson(jo.toString(), LoginInfoBean.class);

                // Sets the JPush alias to the user id, using sequence number 1.
                JPushInterface.setAlias(mContext, 1, bean.getUid() + "");
                // Concatenating with "" turns each value into text, so a null field is saved as
                // the string null. The phone number stored is the one typed, not one taken from
                // the response.
                boolean result = AppInfo.getInstance(mContext).saveUserInfo(mContext, mPhone.getText() + "", "", bean.getUid() + "", bean.getAccess_token() + "", bean.getIndexname() + "", bean.getRealname() + "", bean.getHeadimgurl() + "", bean.getMoney() + "", bean.getIdcheck() + "", bean.getIdverifystatus() + "");
                AppInfo.getInstance(mContext).saveIsLogin(mContext, 1);
                // The activity is finished only when saving succeeded, and then after a one-second
                // delay. onTick is empty.
                if (result) {
                    new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (mLoadingDialog != null) {
                                if (mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                            getActivity().finish();
                        }
                    }.start();
                }
            } else {
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        } catch (JSONException e) {
            // A missing errcode or data key lands here. The dialog is closed and the stack trace
            // printed.
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        // The send-code reply is only logged. Its errcode is not checked, and the countdown runs
        // either way.
        Log.d("xiao", "验证码====" + jsonObject);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBusInformLogin bean) {

        mUnionid = bean.getMessage();

        // Created on the first event and reused afterwards.
        if (mPostUnionidPresenter == null) {
            mPostUnionidPresenter = new PostUnionidPresenter(mContext, this);
        }

        params.clear();
        //unionid
        params.put("outid", bean.getMessage() + "");
        mPostUnionidPresenter.contract("/index.php?g=App&m=Wxlogin&a=QuickLogin", false, params, "post");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBusFinishLoading bean) {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so the timer no longer writes to the button after the views are
        // gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUnionidResult(JSONObject response) {
        try {
            if ("0".equals(response.get("errcode").toString())) {
                JSONObject jo = response.getJSONObject("data");
                LoginByWeiBean bean = new Gson().fromJson(jo.toString(), LoginByWeiBean.class);

                // "-1" means no account is linked to this WeChat id. The user is switched to
                // binding a phone, and mUnionid is sent with that login.
                if ("-1".equals(bean.getWeixin())) {
                    if (mLoadingDialog != null) {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                    // Only the button text changes. The next tap still goes through setParams,
                    // which now includes mUnionid as outid.
                    mLogin.setText("绑定手机号");
                } else {
                    JPushInterface.setAlias(mContext, 1, bean.getUid() + "");
                    // Unlike the phone login, the saved phone number here comes from the teleno
                    // field of the response.
                    boolean result = AppInfo.getInstance(mContext).saveUserInfo(mContext, bean.getTeleno() + "", "", bean.getUid() + "", bean.getAccess_token() + "", bean.getIndexname() + "", bean.getRealname() + "", bean.getHeadimgurl() + "", bean.getMoney() + "", bean.getIdcheck() + "", bean.getIdverifystatus() + "");
                    AppInfo.getInstance(mContext).saveIsLogin(mContext, 1);

                    if (result) {
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                        getActivity().finish();
                    } else {
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                }

            } else {
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        } catch (JSONException e) {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }
}
