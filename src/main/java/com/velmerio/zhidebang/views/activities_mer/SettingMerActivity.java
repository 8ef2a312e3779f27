/*
 * Merchant settings screen whose rows open password change, an about page in WebViewActivity,
 * feedback, or a logout confirmation. Every click is routed through the single onClick switch on
 * view id. Logout takes two steps: the exit row starts SureCancelDialog for a result with request
 * code 10020, and onActivityResult, on result code 10086, shows a loading dialog, resets the
 * stored login flag, uid and token, posts EventBusMainMerFinish, then closes this screen after a
 * three-second timer.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.beans.eventbus.EventBusMainMerFinish;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.views.activities.FeedbackActivity;
import com.velmerio.zhidebang.views.activities.WebViewActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingMerActivity extends BaseMerchantActivity implements View.OnClickListener ,CommonUseContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.password_layout)
    LinearLayout mPasswordLayout;
    @BindView(R.id.about_us_layout)
    LinearLayout mAboutUsLayout;
    @BindView(R.id.exit)
    TextView mExit;
    @BindView(R.id.feed_layout)
    LinearLayout mFeedLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_mer;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("设置");
        mBack.setVisibility(View.VISIBLE);

        initOnclick();
    }

    /**
     * Each view registered here needs a matching case in onClick; a click on any other id falls
     * through the switch and does nothing.
     */
    private void initOnclick() {
        mBack.setOnClickListener(this);
        mPasswordLayout.setOnClickListener(this);
        mAboutUsLayout.setOnClickListener(this);
        mExit.setOnClickListener(this);
        mFeedLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.password_layout:
                goActivity(AlterPasswordMerActivity.class);
                break;

            case R.id.about_us_layout:
                goWebView();
                break;
            case R.id.exit:
                goSureCancelDialogActivity("确认退出登录吗？", "取消", "确认");
                break;
            case R.id.feed_layout:
                goActivity(FeedbackActivity.class);
                break;
        }
    }

    private void goWebView() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * The three extras carry the dialog's title and button texts; the request code has to match
     * the case checked in onActivityResult.
     */
    private void goSureCancelDialogActivity(String title, String canncel, String sure) {

        Intent intent = new Intent(mContext, SureCancelDialog.class);
        intent.putExtra("title", title);
        intent.putExtra("cancel", canncel);
        intent.putExtra("sure", sure);
        startActivityForResult(intent, 10020);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10020 with result code 10086 leads to logout; any other result, such
        // as cancelling the dialog, leaves the user signed in.
        switch (requestCode){
            case 10020:
                //注销
                if(resultCode == 10086){
                    // Shows the dialog with a new title only when it is not already visible, so it
                    // is not shown twice.
                    if(!mLoadingDialog.isShowing()){
                        mLoadingDialog.setTitle("退出中");
                        mLoadingDialog.show();
                    }
                    //清除登录状态和身份信息
                    AppInfo.getInstance(mContext);
                    //退出登录了
                    AppInfo.saveIsLogin(mContext, 0);
                    AppInfo.getInstance(mContext);
                    // uid and token are both reset to empty strings.
                    AppInfo.resetUidToken(mContext, "", "");
                    // Every subscriber to EventBusMainMerFinish gets the event, with an empty
                    // string as its payload.
                    EventBus.getDefault().post(new EventBusMainMerFinish(""));

                    // Runs for 3000 ms with 1000 ms ticks; onTick does nothing, so only onFinish
                    // matters, three seconds after start.
                    new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // Checks for null and visibility before dismissing, then finishes the
                            // activity either way.
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            finish();
                        }
                    }.start();
                }
                break;
        }
    }

    @Override
    public void showData(JSONObject response) {

    }
}
