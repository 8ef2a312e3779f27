/*
 * Lets the user switch the account to a new phone number, confirmed by an SMS code sent to that
 * new number. Tapping get_code checks the typed number, asks CommonUsePresenter to send the code
 * and locks the button for sixty seconds through codeTimer. Tapping sure posts the code and the
 * new number through AlterPasswordPresenter. On success showAlterPassword stores the new number in
 * AppInfo and closes the screen. The shared params map and both presenters come from initData, and
 * codeTimer comes from initView.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Context;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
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
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.contracts.AlterPasswordContract;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.AlterPasswordPresenter;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.DeviceUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号码界面
 */
public class AlterPhoneActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View, AlterPasswordContract.View {
    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.new_phone)
    EditText mNewPhone;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone)
    TextView mPhone;
    private HashMap<String, String> params;
    private AlterPasswordPresenter mAlterPasswordPresenter;
    private CommonUsePresenter mCommonUsePresenter;
    private TelephonyManager mTm;
    private CountDownTimer codeTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("变更手机号");
        // Shows the current stored number; the + "" turns any value into text, so a null shows as
        // "null".
        mPhone.setText(AppInfo.getInstance(mContext).getPhone() + "");
        initOnclick();
        mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Sixty seconds in one-second steps, where integer division means 42500 ms left shows "已发送
        // 42". onFinish makes the button blue and clickable again.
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

    private void initOnclick() {
        mBack.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only once, so every request below reuses and clears the same map.
        if (params == null) {
            params = new HashMap<>();
        }
        mAlterPasswordPresenter = new AlterPasswordPresenter(mContext, this);
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                // Unlike the password screen, the code here goes to the typed new number, so an
                // empty field is stopped before any request.
                if (TextUtils.isEmpty(mNewPhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入新的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing removes the telphonecode and telephone left from a confirm attempt.
                params.clear();
                params.put("telephone", mNewPhone.getText() + "");
                // This is the one field besides the number that differs from the password screen's
                // code request, which sends "2".
                params.put("type", "1");
                params.put("UUID", DeviceUtils.getUUID());
                mCommonUsePresenter.contract("/index.php?g=App&m=Wxlogin&a=appSendcode", false, params, "post");
                mGetCode.setText("已发送");
                mGetCode.setBackgroundResource(R.drawable.select_gray_c_30);
                // The lock starts at once, whatever the send result, since showData only logs the
                // reply.
                mGetCode.setClickable(false);
                codeTimer.start();
                break;
            case R.id.sure:
                if (TextUtils.isEmpty(mNewPhone.getText().toString().trim()) || TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入新的手机号码或者验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                params.clear();
                // The number is read from the field again at this point, not kept from the code
                // request.
                params.put("telphonecode", mCode.getText() + "");
                params.put("telephone", mNewPhone.getText() + "");
                // Reuses the password presenter and its path, so the reply arrives in
                // showAlterPassword below.
                mAlterPasswordPresenter.contract("/index.php?g=App&m=User&a=alterPassword", false, params, "post");
                break;
        }
    }

    @Override
    public void showData(JSONObject result) {
        Log.d("xiao", "验证码====" + result);
    }

    @Override
    public void showAlterPassword(JSONObject result) {
        try {
            // errcode is compared as text, so 0 and "0" both match. Other codes do nothing
            // visible, and a missing key throws JSONException, which is only printed.
            if ("0".equals(result.get("errcode").toString())) {
                // The other screens show and send the new number from now on.
                AppInfo.getInstance(mContext).setPhone(mNewPhone.getText() + "");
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
        // Stops pending ticks from touching mGetCode after destruction; codeTimer is null if
        // initView never ran.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
