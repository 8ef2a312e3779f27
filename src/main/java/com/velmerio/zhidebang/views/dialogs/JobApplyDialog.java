/*
 * A dialog-styled screen collects a job applicant's name and phone, shows the deposit passed in by
 * the launching intent, and lets the user pick balance, Alipay or WeChat payment. Submit validates
 * the form and opens SureCancelDialog for confirmation; only the confirming result posts the order
 * through CommonUsePresenter. showData then either requests payment data for the returned order id
 * or shows the server message and closes. Alipay results come back from a worker thread through
 * mHandler, while WeChat gets a PayReq built from the server's JSON. EventBus registration in
 * initView and unregistration in onDestroy let an EventBusJobApplyFinish event close the screen.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.beans.PayResult;
import com.velmerio.zhidebang.beans.WeiPayBean;
import com.velmerio.zhidebang.beans.eventbus.EventBusJobApplyFinish;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.PayMoneyContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.PayMoneyWeiPresenter;
import com.velmerio.zhidebang.presenters.PayMoneyZhiPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JobApplyDialog extends BaseDialog implements CommonUseContract.View, PayMoneyContract.View {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.explain)
    TextView mExplain;
    @BindView(R.id.pay_layout)
    LinearLayout mPayLayout;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.cash_money_text)
    TextView mCashMoneyText;
    @BindView(R.id.balance_pay)
    LinearLayout mBalancePay;
    @BindView(R.id.zhi_pay)
    LinearLayout mZhiPay;
    @BindView(R.id.wei_pay)
    LinearLayout mWeiPay;
    @BindView(R.id.submit)
    TextView mSubmit;

    /**
     * Deposit text from the "cashMoney" extra, shown as is in mCashMoneyText; getStringExtra
     * yields null when the extra is absent.
     */
    private String mCashMoney = "0";
    private String mJid = "";
    /**
     * Numeric deposit that drives both the pay layout's visibility and the branch taken in
     * showData; it stays 0 when the extra is null or empty.
     */
    private double cashMoney = 0;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * One request body reused for two calls: setParams fills it for the order, then showData
     * clears it and refills it with only the order id for the payment request.
     */
    private HashMap<String, String> params;
    private int payChoose = 1;//支付方式1余额 2 支付宝 3 微信 默认是余额支付

    /**
     * Message.what tag that marks Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so it
     * runs the toasts and finish() on the UI thread even though payV2 runs on a worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map that payV2 returned in showZhiPayData.
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only a success status closes the screen; any other status shows a toast and
                    // leaves the form open.
                    finish();
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_job_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        // Taps outside the window do not close it; the close icon, an EventBus event or a finished
        // order does.
        setFinishOnTouchOutside(false);
        // Sizing the window to its content and centering it gives the activity its dialog look.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);

        if(params == null){
            params = new HashMap<>();
        }

        // Prefills name and phone from the stored AppInfo profile.
        mName.setText("" + AppInfo.getInstance(mContext).getRealname());
        mPhone.setText("" + AppInfo.getInstance(mContext).getPhone());

        Intent intent = getIntent();
        mCashMoney = intent.getStringExtra("cashMoney");
        mJid = intent.getStringExtra("jid");

        mCashMoneyText.setText("保证金：" + mCashMoney + "元");

        // Parses only non-null, non-empty text; the extra must hold a number, because parseDouble
        // throws on anything else, e.g. "20" gives 20.0 but "abc" fails.
        if (null != mCashMoney && !"".equals(mCashMoney)) {
            cashMoney = Double.parseDouble(mCashMoney);
        }

        // A deposit of 0 or less hides the payment choices, yet payChoose keeps its default of 1
        // and is still sent as paytype.
        if(cashMoney <= 0){
            mPayLayout.setVisibility(View.GONE);
        }else{
            mPayLayout.setVisibility(View.VISIBLE);
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String explain = "说明：此保证金只为预防放鸽子，兼职到岗后5小时后自动无条件退还，同意请继续";

        SpannableStringBuilder ssb = new SpannableStringBuilder(explain);
        // Paints the first three characters, the "说明：" label, in red.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExplain.setText(ssb);

        mBalancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets payChoose and highlights itself while resetting the other two;
                // the three codes must match the branches in showData.
                payChoose = 1;
                mBalancePay.setBackgroundResource(R.mipmap.icon_pay_choose);
                mZhiPay.setBackgroundResource(R.drawable.select_empty_white_3);
                mWeiPay.setBackgroundResource(R.drawable.select_empty_white_3);
            }
        });

        mZhiPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChoose = 2;
                mBalancePay.setBackgroundResource(R.drawable.select_empty_white_3);
                mZhiPay.setBackgroundResource(R.mipmap.icon_pay_choose);
                mWeiPay.setBackgroundResource(R.drawable.select_empty_white_3);
            }
        });

        mWeiPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChoose = 3;
                mBalancePay.setBackgroundResource(R.drawable.select_empty_white_3);
                mZhiPay.setBackgroundResource(R.drawable.select_empty_white_3);
                mWeiPay.setBackgroundResource(R.mipmap.icon_pay_choose);
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty; the phone format is not
                // checked.
                if(TextUtils.isEmpty(mName.getText().toString().trim())){
                    Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(mPhone.getText().toString().trim())){
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // No order is placed here; onActivityResult places it once this confirmation
                // returns for request code 10010.
                Intent intent = new Intent(mContext,SureCancelDialog.class);
                intent.putExtra("title","您确定报名此工作？");
                intent.putExtra("cancel","关闭");
                intent.putExtra("sure","确定");
                startActivityForResult(intent,10010);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // onActivityResult calls this presenter, so it must exist before the confirmation dialog
        // returns.
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
    }

    /**
     * Clearing first drops the oid left by an earlier payment request. For example, jid "12" with
     * Alipay chosen sends jid=12, paytype=2 and the trimmed name and phone.
     */
    private void setParams(){
        params.clear();
        params.put("jid", "" + mJid);
        params.put("paytype", "" + payChoose);
        params.put("realname", "" + mName.getText().toString().trim());
        params.put("linktel", "" + mPhone.getText().toString().trim());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the close instant.
        overridePendingTransition(0, 0);
    }

    /**
     * Any EventBusJobApplyFinish posted while registered closes the screen, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBusJobApplyFinish event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order is posted only for request 10010 with result 10086; any other result leaves
        // the form as it is.
        if(requestCode == 10010 && resultCode == 10086){
            setParams();
            // The response arrives in showData.
            mCommonUsePresenter.contract("/index.php?g=App&m=User&a=addOrder", true, params, "post");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a reference to registered subscribers, so this releases the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // Reading errcode through toString() matches both a numeric 0 and a string "0"; a
            // non-zero code ends silently, and a missing key throws JSONException, which is caught
            // and printed.
            String errcode = data.get("errcode").toString();
            if ("0".equals(errcode)) {
                // A deposit above 0 sends payChoose 2 to Alipay and 3 to WeChat, while 1 shows the
                // message and closes. A deposit of 0 or less always shows the message and closes,
                // whatever option is selected.
                if(cashMoney > 0){
                    if(payChoose == 2){
                        // Here "data" holds the new order's id, the only field sent to the payment
                        // endpoint.
                        String oid = data.getString("data");
                        params.clear();
                        params.put("oid","" + oid);
                        PayMoneyZhiPresenter payMoneyZhiPresenter = new PayMoneyZhiPresenter(mContext, this);
                        // The signed order string comes back in showZhiPayData.
                        payMoneyZhiPresenter.contract("/App/Alipay/alipay.html", false, params, "post");
                    }else if(payChoose == 3){
                        String oid = data.getString("data");
                        params.clear();
                        params.put("oid","" + oid);
                        PayMoneyWeiPresenter payMoneyWeiPresenter = new PayMoneyWeiPresenter(mContext, this);
                        // The WeChat prepay fields come back in showWeiPayData.
                        payMoneyWeiPresenter.contract("/App/Wxpay/wxpayapp.html", false, params, "post");
                    }else if(payChoose == 1){
                        Toast.makeText(mContext, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else{
                    Toast.makeText(mContext, data.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showZhiPayData(JSONObject data) {
        try {
            String errcode = data.get("errcode").toString();
            if ("0".equals(errcode)) {
                // The string is handed unchanged to payV2 as the order info.
                final String mdata = data.getString("data");
                // payV2 blocks until Alipay finishes, so it runs on a new thread, and the result
                // reaches the UI through mHandler; its second argument asks the SDK to show its
                // loading view.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(JobApplyDialog.this);

                        if (null != mdata) {
                            Map<String, String> result = alipay.payV2(mdata, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWeiPayData(JSONObject data) {
        try {
            String errcode = data.get("errcode").toString();
            if ("0".equals(errcode)) {
                // "data" is an object with WeChat prepay fields, mapped onto WeiPayBean by Gson.
                JSONObject mdata = data.getJSONObject("data");
                Gson gson = new Gson();
                final WeiPayBean bean = gson.fromJson(mdata.toString(),WeiPayBean.class);
                // Stored in a field so the runnable can reach it; the app must be registered
                // before sendReq, under the same id that is set on payReq.
                iwxapi = WXAPIFactory.createWXAPI(JobApplyDialog.this, null);
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq payReq = new PayReq();
                        payReq.appId = "YOUR_WECHAT_APP_ID";
                        payReq.partnerId = bean.getPartnerid();
                        payReq.prepayId = bean.getPrepayid();
                        payReq.packageValue = bean.getPackageX();
                        payReq.nonceStr = bean.getNoncestr();
                        // PayReq takes the timestamp as a String, so the bean's value is
                        // converted.
                        payReq.timeStamp = String.valueOf(bean.getTimestamp());
                        payReq.sign = bean.getSign();
                        // sendReq only hands the request to WeChat; this method does not wait for
                        // or react to the payment outcome, and does not close the screen.
                        iwxapi.sendReq(payReq);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * WeChat API handle created in showWeiPayData and used by its payment runnable.
     */
    private IWXAPI iwxapi;
}
