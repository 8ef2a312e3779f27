/*
 * Settings screen that routes taps to profile, phone, password and about pages, shows the app
 * version and cache size, and confirms cache clearing and logout through SureCancelDialog.
 * initView starts a background thread that measures the cache and posts message 0 to handler,
 * which writes the size into mDataSize on the main thread. The clear-cache and logout rows open
 * the dialog with request codes 10040 and 10020, and onActivityResult acts on a result of 10086
 * only.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.utils.APKVersionCodeUtils;
import com.velmerio.zhidebang.utils.DataCleanUtil;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.personal_layout)
    LinearLayout mPersonalLayout;
    @BindView(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.password_layout)
    LinearLayout mPasswordLayout;
    @BindView(R.id.clean_data_layout)
    LinearLayout mCleanDataLayout;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.about_us_layout)
    LinearLayout mAboutUsLayout;
    @BindView(R.id.exit)
    TextView mExit;
    @BindView(R.id.data_size)
    TextView mDataSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("设置");

        // The cache is measured off the main thread; the result is stored in totalCacheSize and
        // handed over by posting an empty message, since views may only be touched from the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    totalCacheSize = DataCleanUtil.getTotalCacheSize(  mContext);
                    handler.sendEmptyMessage(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();

        mVersionName.setText(APKVersionCodeUtils.getVerName(mContext));
        initOnclick();
    }

    private void initOnclick() {
        mBack.setOnClickListener(this);
        mPersonalLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mPasswordLayout.setOnClickListener(this);
        mCleanDataLayout.setOnClickListener(this);
        mAboutUsLayout.setOnClickListener(this);
        mExit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        // All registered views share this listener and are told apart by id; ids without a case
        // are ignored.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.personal_layout:
                goActivity(PersonalDataActivity.class);
                break;
            case R.id.phone_layout:
                goActivity(AlterPhoneActivity.class);
                break;
            case R.id.password_layout:
                goActivity(AlterPasswordActivity.class);
                break;
            case R.id.clean_data_layout: {
                Intent intent = new Intent(mContext, SureCancelDialog.class);
                intent.putExtra("title", "确认清除缓存吗？");
                intent.putExtra("cancel", "取消");
                intent.putExtra("sure", "确认");
                // Request code 10040 ties the dialog's answer to cache clearing in
                // onActivityResult.
                startActivityForResult(intent, 10040);
                break;
            }
            case R.id.about_us_layout: {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            }
            case R.id.exit: {
                Intent intent = new Intent(mContext, SureCancelDialog.class);
                intent.putExtra("title", "确认退出登录吗？");
                intent.putExtra("cancel", "取消");
                intent.putExtra("sure", "确认");
                // Request code 10020 ties this answer to logout in onActivityResult.
                startActivityForResult(intent, 10020);
                break;
            }
        }
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper and
     * handleMessage runs on the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, sent after the cache size is measured, updates the size text.
            if (msg.what==0){
                mDataSize.setText(""+totalCacheSize);
            }

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10020) {
            if (resultCode == 10086) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.setTitle("退出中");
                    mLoadingDialog.show();
                }
                AppInfo.getInstance(mContext);
                // Logout clears the stored login flag and replaces uid and token with empty
                // strings before the screen closes.
                AppInfo.saveIsLogin(mContext, 0);
                AppInfo.getInstance(mContext);
                AppInfo.resetUidToken(mContext, "", "");
                // Runs for 3000 ms with 1000 ms ticks that do nothing, so the screen closes about
                // three seconds after logout, with the loading dialog dismissed first.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        finish();
                    }
                }.start();
            }
        } else if (requestCode == 10040) {
            if (resultCode == 10086) {
                // Clears the cache and then reads the size again here on the main thread, so the
                // text shows what is left after clearing.
                DataCleanUtil.clearAllCache(mContext);
                try {
                    mDataSize.setText(DataCleanUtil.getTotalCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showData(JSONObject result) {

    }

    /**
     * Cache size text written by the background thread in initView and read by handler; starts
     * empty.
     */
    private String totalCacheSize = "";
}
