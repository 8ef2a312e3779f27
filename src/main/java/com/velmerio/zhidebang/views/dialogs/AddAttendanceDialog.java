/*
 * A dialog-style screen that records one attendance entry for the job whose id arrives as the
 * "jid" intent extra. initData requests the job details, and showDataThree keeps the job price in
 * mJob_price. Typing work hours sets gross pay to price × hours. Any change to gross pay or to the
 * four deduction fields reruns calculateWorkMoney, which writes net pay into mWorkMoney. The
 * check-people button looks the person up by phone, and showDataTwo fills in the name and sets
 * isSure. Sure will not post until that has happened. All requests share one params map, which
 * each clears before filling.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.beans.CheckPeopleBean;
import com.velmerio.zhidebang.beans.JobDetailsMerBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.CommonUseThreeContract;
import com.velmerio.zhidebang.contracts.CommonUseTwoContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.CommonUseThreePresenter;
import com.velmerio.zhidebang.presenters.CommonUseTwoPresenter;
import com.velmerio.zhidebang.views.picker_time.OnTimeSelectChangeListener;
import com.velmerio.zhidebang.views.picker_time.OnTimeSelectListener;
import com.velmerio.zhidebang.views.picker_time.TimePickerBuilder;
import com.velmerio.zhidebang.views.picker_time.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAttendanceDialog extends BaseDialog implements CommonUseContract.View, CommonUseTwoContract.View,
        CommonUseThreeContract.View{

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.check_people)
    TextView mCheckPeople;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.work_hour)
    EditText mWorkHour;
    @BindView(R.id.work_money)
    EditText mWorkMoney;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.should_send_money)
    EditText mShouldSendMoney;
    @BindView(R.id.probation_period_money)
    EditText mProbationPeriodMoney;
    @BindView(R.id.quarterage_money)
    EditText mQuarterageMoney;
    @BindView(R.id.deduct_money)
    EditText mDeductMoney;
    @BindView(R.id.pledge_money)
    EditText mPledgeMoney;
    /**
     * Created on the first person lookup and reused for later lookups.
     */
    private CommonUseTwoPresenter mCommonUseTwoPresenter;
    /**
     * Shared by the details request, the person lookup and the submit, so each caller clears it
     * before adding its own keys.
     */
    private HashMap<String, String> params;
    private String jid;
    private String mUid = "";
    /**
     * Stays false until showDataTwo handles a lookup response, and the Sure handler refuses to
     * submit while it is false.
     */
    private boolean isSure = false;
    private TimePickerView pvTime;
    /**
     * Kept as text and parsed on every hours edit. Until the job details arrive it is "0.00", so
     * hours typed before then give a gross pay of 0.0.
     */
    private String mJob_price = "0.00";
    /**
     * Holds the current gross pay, set either from hours × price or from a direct edit of the
     * gross field, and read by calculateWorkMoney.
     */
    private double shouldSenMoney = 0.00;
    /**
     * The four deduction amounts are refreshed only by calculateWorkMoney, and the submit posts
     * these parsed values rather than re-reading the fields.
     */
    private double probationPeriodMoney = 0.00;
    private double quarterageMoney = 0.00;
    private double deductMoney = 0.00;
    private double pledgeMoney = 0.00;
    /**
     * Scratch copies of the deduction fields' text, overwritten on each calculateWorkMoney call.
     */
    private String probationPeriodText;
    private String quarterageText;
    private String deductText;
    private String pledgeText;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_attendance;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(true);
        jid = getIntent().getStringExtra("jid");
        // initData fills this map with no null check, so it depends on the map being created here.
        if (params == null) {
            params = new HashMap<>();
        }

        initTimePicker();

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvTime is built by initTimePicker just above, and the guard covers a build that
                // returned nothing.
                if (pvTime != null) {
                    pvTime.show(v);
                }
            }
        });

        mCheckPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A lookup needs a phone number, and an empty or all-space field stops here with a
                // toast.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mCommonUseTwoPresenter == null)
                    mCommonUseTwoPresenter = new CommonUseTwoPresenter(mContext, AddAttendanceDialog.this);
                params.clear();
                params.put("keywords", "" + mPhone.getText().toString().trim());
                mCommonUseTwoPresenter.contract("/index.php?g=App&m=JobManage&a=checkQzz", false, params, "get");
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, and only the first failing one shows its toast
                // before returning.
                if (!isSure) {
                    Toast.makeText(mContext, "请确认人员信息是否有效", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mTime.getText().toString().trim())) {
                    Toast.makeText(mContext, "请选择时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写人员姓名", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mShouldSendMoney.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写应发工资", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mWorkHour.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写工作时长", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mWorkMoney.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写实发工资", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Empty fields were rejected above, but the remark may be empty and is sent as "".
                params.clear();
                params.put("jid", "" + jid);
                params.put("username", "" + mPhone.getText().toString().trim());
                params.put("realname", "" + mName.getText().toString().trim());
                params.put("start_date_time", "" + mTime.getText().toString().trim());
                params.put("job_hour", "" + mWorkHour.getText().toString().trim());
                params.put("job_money", "" + mWorkMoney.getText().toString().trim());
                params.put("remark", "" + mRemark.getText().toString().trim());
                // Gross pay is sent as typed. Each deduction is sent as its double's string, so an
                // untouched field goes out as "0.0".
                params.put("realmoney", "" + mShouldSendMoney.getText().toString().trim());
                params.put("trymoney", "" + probationPeriodMoney);
                params.put("hotelmoney", "" + quarterageMoney);
                params.put("chargemoney", "" + deductMoney);
                params.put("depositmoney", "" + pledgeMoney);

                // A fresh presenter is made for each submit, and a tap that passes the checks
                // again posts again.
                new CommonUsePresenter(mContext, AddAttendanceDialog.this).contract("/index.php?g=App&m=JobManage&a=AddJobhunterFromSign", true,
                        params, "post");
            }
        });

        mWorkHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = "" + mWorkHour.getText();
                // A lone "-" or "." is skipped because Double.parseDouble would throw on it. An empty
                // field leaves the previous gross pay untouched.
                if (null != content && !"".equals(content) && !"-".equals(content) && !".".equals(content)) {
                    // Gross pay is unit price × hours, e.g. price "15.00" and hours "8" give
                    // 120.0.
                    shouldSenMoney = Double.parseDouble(mJob_price) * Double.parseDouble(content);
                    // Setting this text fires the gross-pay watcher below, which parses 120.0 back
                    // and recalculates, so net pay is computed twice for each hours edit.
                    mShouldSendMoney.setText("" + shouldSenMoney);
                    calculateWorkMoney();
                }
            }
        });

        mShouldSendMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = "" + mShouldSendMoney.getText();
                if (null != content && !"".equals(content) && !"-".equals(content) && !".".equals(content)) {
                    // A direct edit of gross pay overrides the hours-based value until hours
                    // change again.
                    shouldSenMoney = Double.parseDouble(content);
                    calculateWorkMoney();
                }
            }
        });

        mProbationPeriodMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No parsing happens here; calculateWorkMoney re-reads all four deduction fields,
                // so editing any one of them is enough.
                calculateWorkMoney();
            }
        });

        mQuarterageMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateWorkMoney();
            }
        });

        mDeductMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateWorkMoney();
            }
        });

        mPledgeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateWorkMoney();
            }
        });
    }

    //计算实发工资
    private void calculateWorkMoney() {
        // Net pay is gross minus the probation, quarterage, deduct and pledge amounts, e.g. 120 −
        // 10 − 5 − 0 − 20 = 85.0. An empty, "-" or "." field counts as 0.
        probationPeriodText = "" + mProbationPeriodMoney.getText();
        quarterageText = "" + mQuarterageMoney.getText();
        deductText = "" + mDeductMoney.getText();
        pledgeText = "" + mPledgeMoney.getText();

        if (null != probationPeriodText && !"".equals(probationPeriodText) && !"-".equals(probationPeriodText) && !".".equals(probationPeriodText)) {
            probationPeriodMoney = Double.parseDouble(probationPeriodText);
        } else {
            probationPeriodMoney = 0.00;
        }
        if (null != quarterageText && !"".equals(quarterageText) && !"-".equals(quarterageText) && !".".equals(quarterageText)) {
            quarterageMoney = Double.parseDouble(quarterageText);
        } else {
            quarterageMoney = 0.00;
        }
        if (null != deductText && !"".equals(deductText) && !"-".equals(deductText) && !".".equals(deductText)) {
            deductMoney = Double.parseDouble(deductText);
        } else {
            deductMoney = 0.00;
        }
        if (null != pledgeText && !"".equals(pledgeText) && !"-".equals(pledgeText) && !".".equals(pledgeText)) {
            pledgeMoney = Double.parseDouble(pledgeText);
        } else {
            pledgeMoney = 0.00;
        }

        // Nothing stops the result going below zero, e.g. gross 50 with a pledge of 80 gives
        // -30.0.
        double workMoney = shouldSenMoney - probationPeriodMoney - quarterageMoney -
                deductMoney - pledgeMoney;
        // The value is shown through Double's default string form, e.g. 85.0 rather than 85.00.
        // mWorkMoney has no watcher, so this write starts no further recalculation.
        mWorkMoney.setText("" + workMoney);
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for the job's details, including its price, sending the device latitude and
        // longitude from AppInfo and an empty "aid".
        CommonUseThreePresenter presenter = new CommonUseThreePresenter(mContext, this);
        params.clear();
        params.put("jid", jid);
        params.put("lat", AppInfo.getInstance(mContext).getLatitude());
        params.put("lng", AppInfo.getInstance(mContext).getLongitude());
        params.put("aid", "");
        presenter.contract("/index.php?g=App&m=JobManage&a=getJobDetail", false, params, "get");
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    private void initTimePicker() {
        // The picker shows only year, month and day, and a pick writes the date into mTime in
        // yyyy-MM-dd form. Submit requires that field.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mTime.setText("" + dateFormat.format(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).build();

        // In dialog mode the picker's container is stretched to full width and pinned to the
        // bottom, sliding with the sheet animation over a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.sheet_dialog_animation);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // Only errcode "0" gets a reaction: the server's msg is toasted, result code 10006
            // goes to the caller, and the screen closes. Any other code leaves the form open
            // without a message.
            if ("0".equals(data.get("errcode").toString())) {
                Toast.makeText(mContext, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
                setResult(10006, new Intent());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataTwo(JSONObject data) {
        try {
            // On errcode "0" the person's real name replaces the name field. Either way isSure
            // becomes true once the response parses without a JSONException.
            if ("0".equals(data.get("errcode").toString())) {
                JSONObject jsonObject = data.getJSONObject("data");
                CheckPeopleBean checkPeopleBean = new Gson().fromJson(jsonObject.toString(), CheckPeopleBean.class);
                mUid = checkPeopleBean.getUid();
                String realname = checkPeopleBean.getRealname();
                mName.setText("" + realname);
                mMessage.setText("信息有效");
            } else {
                mMessage.setText("无效身份信息");
            }
            isSure = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataThree(JSONObject data) {
        try {
            // Only the price is kept. Hours typed before this arrives are not recomputed until the
            // hours field changes again.
            if ("0".equals(data.get("errcode").toString())) {
                JSONObject jsonObject = data.getJSONObject("data");
                JobDetailsMerBean mJobDetailsMerBean = new Gson().fromJson(jsonObject.toString(), JobDetailsMerBean.class);
                mJob_price = mJobDetailsMerBean.getJob_price();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
