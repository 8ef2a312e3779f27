package com.velmerio.zhidebang.views.activities_mer;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.contracts.AlterPasswordContract;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.AlterPasswordPresenter;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.DeviceUtils;
import com.velmerio.zhidebang.utils.Md5Helper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家端修改密码: an SMS code to the account's phone, then the new password (the same endpoints as
 * the job-seeker side's AlterPasswordActivity, and its layout).
 */
public class AlterPasswordMerActivity extends BaseMerchantActivity implements View.OnClickListener, CommonUseContract.View, AlterPasswordContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone)
    TextView mPhone;

    private HashMap<String, String> params;
    private CommonUsePresenter mCommonUsePresenter;
    private CountDownTimer codeTimer;
    private AlterPasswordPresenter mAlterPasswordPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_password;
    }

    @Override
    protected void initView() {
        super.initView();
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("修改密码");
        mPhone.setText(AppInfo.getInstance(mContext).getPhone() + "");
        mBack.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mGetCode.setOnClickListener(this);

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
    }

    @Override
    protected void initData() {
        super.initData();
        if (params == null) {
            params = new HashMap<>();
        }
        mAlterPasswordPresenter = new AlterPasswordPresenter(mContext, this);
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                if (TextUtils.isEmpty(mPassword.getText().toString().trim()) || TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入新的密码或者验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                params.clear();
                params.put("telphonecode", mCode.getText() + "");
                params.put("password", Md5Helper.encode(mPassword.getText() + ""));
                mAlterPasswordPresenter.contract("/index.php?g=App&m=User&a=alterPassword", false, params, "post");
                break;
            case R.id.get_code:
                params.clear();
                params.put("telephone", AppInfo.getInstance(mContext).getPhone() + "");
                params.put("type", "2");
                params.put("UUID", DeviceUtils.getUUID());
                mCommonUsePresenter.contract("/index.php?g=App&m=Wxlogin&a=appSendcode", false, params, "post");
                mGetCode.setText("已发送");
                mGetCode.setBackgroundResource(R.drawable.select_gray_c_30);
                mGetCode.setClickable(false);
                codeTimer.start();
                break;
        }
    }

    @Override
    public void showData(JSONObject result) {
        Log.d(TAG, "验证码====" + result);
    }

    @Override
    public void showAlterPassword(JSONObject result) {
        try {
            if ("0".equals(result.get("errcode").toString())) {
                Toast.makeText(mContext, result.get("msg").toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
