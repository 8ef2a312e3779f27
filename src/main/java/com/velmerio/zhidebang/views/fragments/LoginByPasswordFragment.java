/*
 * Shows a phone-and-password login form, prefilled from AppInfo, with a WeChat sign-in button and
 * a link to the agreement page. A tap on login checks both fields, shows the loading dialog, fills
 * the shared params map in setParams and posts it through LoginPresenter, which holds this
 * fragment as its LoginContract.View. showLoginInfo handles the JSON reply: on success it sets the
 * push alias, stores the profile and login flag in AppInfo and closes the host activity about a
 * second later. initViews must run before any tap, since it creates the map, the presenter, the
 * WeChat handle and the cached UUID.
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
import com.velmerio.zhidebang.beans.LoginInfoBean;
import com.velmerio.zhidebang.contracts.LoginContract;
import com.velmerio.zhidebang.presenters.LoginPresenter;
import com.velmerio.zhidebang.utils.DeviceUtils;
import com.velmerio.zhidebang.utils.Md5Helper;
import com.velmerio.zhidebang.views.activities.WebViewActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByPasswordFragment extends BaseFragment implements LoginContract.View {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.wei_login)
    ImageView mWeiLogin;

    private LoginPresenter mLoginPresenter;
    /**
     * Request body reused between taps; setParams clears it first, so no key from an earlier
     * attempt is sent again.
     */
    private HashMap<String, String> params;

    private String mUUID;

    private IWXAPI api;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initViews() {
        // The same app id goes to createWXAPI and registerApp, and each WeChat tap uses this
        // handle to check whether the client is installed.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        SpannableStringBuilder style = new SpannableStringBuilder("登录注册代表您同意《用户协议/隐私协议》");
        // Colours characters 10 through 18, since the end index 19 is exclusive: in this
        // 20-character text that is the two agreement names, leaving both brackets in the default
        // colour.
        style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.main_selected)), 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(style);

        if (AppInfo.getInstance(mContext).getPhone() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getPhone())) {
            mPhone.setText(AppInfo.getInstance(mContext).getPhone());
        }
        if (AppInfo.getInstance(mContext).getPassword() != null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getPassword())) {
            mPassword.setText(AppInfo.getInstance(mContext).getPassword());
        }

        if (params == null) {
            params = new HashMap<>();
        }

        TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mUUID = DeviceUtils.getUUID();

        mLoginPresenter = new LoginPresenter(mContext, this);

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-blank after trimming, but setParams then reads and sends
                // the untrimmed text.
                if (!TextUtils.isEmpty(mPhone.getText().toString().trim()) && !TextUtils.isEmpty(mPassword.getText().toString().trim())) {
                    // The dialog is shown only if it is not already up, so a second tap during a
                    // request sends another request without showing the dialog twice.
                    if (!mLoadingDialog.isShowing()) {
                        mLoadingDialog.setTitle("登陆中");
                        mLoadingDialog.show();
                    }

                    setParams();
                    mLoginPresenter.contract("/index.php?g=App&m=Wxlogin&a=pwLoginreg", false, params, "post");
                } else {
                    Toast.makeText(mContext, "请输入手机号码或者验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
            }
        });

        mWeiLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the WeChat client only a toast appears; otherwise an auth request with
                // the user-info scope and a fixed state string is sent, and this class does
                // nothing further with the outcome.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(mContext, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    api.sendReq(req);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void setParams() {
        // Clearing first leaves exactly these three keys. "" + turns each Editable into its
        // current text, and the password goes through Md5Helper.encode before it is stored.
        params.clear();
        params.put("username", "" + mPhone.getText());
        params.put("password", Md5Helper.encode("" + mPassword.getText()));
        params.put("UUID", mUUID);
    }

    @Override
    public void showLoginInfo(JSONObject jsonObject) {
        try {
            // toString() lets both a numeric 0 and the string "0" count as success; a missing
            // errcode or data key throws JSONException, which closes the dialog below.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject object = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                LoginInfoBean loginInfoBean = gson.fromJson(object.toString(), LoginInfoBean.class);

                JPushInterface.setAlias(mContext, 1, "" + loginInfoBean.getUid());

                // Concatenating with "" turns every value into a String, so a null getter result
                // is saved as the text null; the third argument is always an empty string.
                boolean isSuccess = AppInfo.getInstance(mContext).saveUserInfo(mContext,
                        "" + mPhone.getText(), "", "" + loginInfoBean.getUid(),
                        "" + loginInfoBean.getAccess_token(), "" + loginInfoBean.getIndexname(),
                        "" + loginInfoBean.getRealname(), "" + loginInfoBean.getHeadimgurl(),
                        "" + loginInfoBean.getMoney(), "" + loginInfoBean.getIdcheck(),
                        "" + loginInfoBean.getIdverifystatus());
                AppInfo.getInstance(mContext).saveIsLogin(mContext, 1);

                if (isSuccess) {
                    // Total time and interval are both 1000 ms, so onTick has no work and onFinish
                    // runs once about a second later.
                    CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            getActivity().finish();
                        }
                    };
                    countDownTimer.start();
                }
            } else {
                // A non-zero errcode only closes the dialog; no message is shown.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
