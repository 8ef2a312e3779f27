/*
 * Lets the user enter attendance and pay figures in one of three modes chosen by the "type" extra
 * ("1", "2" or "3"), then posts them to a server endpoint. initView reads the intent extras, shows
 * or hides the date row and the remark for the mode, prefills the money fields for type 3, builds
 * the date picker and adds watchers so that editing hours, expected pay or any deduction
 * recomputes actual pay through calculateWorkMoney. initData requests the job detail through the
 * second presenter, and showDataTwo keeps its job price for the hours watcher to multiply. Submit
 * validates, fills the shared params map and calls the first presenter; showData closes with
 * result 10006 when errcode is "0". initData uses the params map that initView creates, so
 * initView has to run first.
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
import com.velmerio.zhidebang.beans.JobDetailsMerBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.CommonUseTwoContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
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

/**
 * Serves as the view for two presenters: CommonUsePresenter answers submits through showData, and
 * CommonUseTwoPresenter answers the job-detail request through showDataTwo.
 */
public class AttendanceDialog extends BaseDialog implements CommonUseContract.View, CommonUseTwoContract.View {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.work_hour)
    EditText mWorkHour;
    @BindView(R.id.work_money)
    EditText mWorkMoney;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.cancel)
    TextView mCancel;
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
     * Stays "" until the date picker's callback sets it; for type 2, submit refuses to send while
     * it is empty.
     */
    private String time = "";
    private String type;
    private String aids;
    private String jid;
    private String sids;
    private TimePickerView pvTime;
    /**
     * Holds the job price as text because showDataTwo stores it as a string; the hours watcher
     * parses it each time. Until the detail response arrives it is "0.00", so typing hours gives
     * an expected pay of 0.0.
     */
    private String mJob_price = "0.00";
    /**
     * Last expected pay parsed from a prefill or a watcher, and the starting amount that
     * calculateWorkMoney subtracts from; it is not reread from its field there.
     */
    private double shouldSenMoney = 0d;
    /**
     * These four cached deductions are what submit sends, so they only change when
     * calculateWorkMoney runs or when type 3 prefills them.
     */
    private double probationPeriodMoney = 0d;
    private double quarterageMoney = 0d;
    private double deductMoney = 0d;
    private double pledgeMoney = 0d;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Shared by the submit requests and the job-detail request; each request clears it before
     * filling it, so no keys carry over.
     */
    private HashMap<String, String> params;
    /**
     * Text snapshots that calculateWorkMoney takes of the four deduction fields; nothing else
     * reads them.
     */
    private String probationPeriodText;
    private String quarterageText;
    private String deductText;
    private String pledgeText;
    private CommonUseTwoPresenter mCommonUseTwoPresenter;

    @Override
    protected void initView() {
        super.initView();
        // Sizes the window to its content and centers it; together with finish-on-outside-touch,
        // this makes the screen behave like a floating dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(true);
        // The ids aids, sids and jid are read for every type but only some are sent: aids for type
        // 2, sids for types 1 and 3, and jid for the job-detail request.
        Intent data = getIntent();
        type = data.getStringExtra("type");
        aids = data.getStringExtra("aids");
        sids = data.getStringExtra("sids");
        jid = data.getStringExtra("jid");
        // Any type other than "1", "2" or "3" leaves both views as the layout has them, and submit
        // then validates but posts nothing.
        if ("2".equals(type)) {
            mTimeLayout.setVisibility(View.VISIBLE);
            mRemark.setVisibility(View.GONE);
        } else if ("3".equals(type)) {
            mRemark.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.GONE);
            // Each extra defaults to "0.00" (remark to "") when absent. shouldMoney and the four
            // deductions go through parseDouble, so each must be a plain number.
            String shouldMoney = "0.00";
            if (data.getStringExtra("shouldMoney") != null) {
                shouldMoney = data.getStringExtra("shouldMoney");
            }
            shouldSenMoney = Double.parseDouble(shouldMoney);
            String hour = "0.00";
            if (data.getStringExtra("hour") != null) {
                hour = data.getStringExtra("hour");
            }
            // The hours text is shown as given, while expected pay is shown as a parsed double, so
            // "100" appears as "100.0".
            mWorkHour.setText("" + hour);
            mShouldSendMoney.setText("" + shouldSenMoney);

            String tryMoney = "0.00";
            if (data.getStringExtra("tryMoney") != null) {
                tryMoney = data.getStringExtra("tryMoney");
            }
            mProbationPeriodMoney.setText(tryMoney);

            String holteMoney = "0.00";
            if (data.getStringExtra("holteMoney") != null) {
                holteMoney = data.getStringExtra("holteMoney");
            }
            mQuarterageMoney.setText(holteMoney);

            String chargeMoney = "0.00";
            if (data.getStringExtra("chargeMoney") != null) {
                chargeMoney = data.getStringExtra("chargeMoney");
            }
            mDeductMoney.setText(chargeMoney);

            String depositMoney = "0.00";
            if (data.getStringExtra("depositMoney") != null) {
                depositMoney = data.getStringExtra("depositMoney");
            }
            mPledgeMoney.setText(depositMoney);
            // The deductions shown are the ones sent, until a watched field recalculates them.
            probationPeriodMoney = Double.parseDouble(tryMoney);
            quarterageMoney = Double.parseDouble(holteMoney);
            deductMoney = Double.parseDouble(chargeMoney);
            pledgeMoney = Double.parseDouble(depositMoney);

            String money = "0.00";
            if (data.getStringExtra("money") != null) {
                money = data.getStringExtra("money");
            }
            // No watchers are attached yet at this point, so none of these setText calls
            // recomputes anything; actual pay keeps the "money" extra rather than expected pay
            // minus deductions.
            mWorkMoney.setText(money);

            String remark = "";
            if (data.getStringExtra("remark") != null) {
                remark = data.getStringExtra("remark");
            }
            mRemark.setText(remark);
        } else if ("1".equals(type)) {
            mTimeLayout.setVisibility(View.GONE);
            mRemark.setVisibility(View.GONE);
        }
        // The picker is built for every type, but it can only be opened through the date row,
        // which is visible only for type 2.
        initTimePicker();
        // The null check means a second run of initView reuses the same map instead of replacing
        // the one initData may already use.
        if (params == null) {
            params = new HashMap<>();
        }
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
        // pvTime is set by initTimePicker just above; the null check only guards the case where
        // that build produced nothing.
        mTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime != null) {
                    pvTime.show(v);
                }
            }
        });
        // Checks run in order and stop at the first failure with a toast: the mode check (date for
        // type 2, remark for type 3), then hours, then expected pay, then actual pay; only after
        // all pass is a request built.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(type)) {
                    if (TextUtils.isEmpty(time)) {
                        Toast.makeText(mContext, "请选择考勤日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if ("3".equals(type)) {
                    if (TextUtils.isEmpty(mRemark.getText().toString().trim())) {
                        Toast.makeText(mContext, "请填写备注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (TextUtils.isEmpty(mWorkHour.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写工作时长", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mShouldSendMoney.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写应发工资", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mWorkMoney.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写实发工资", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Created on the first submit that passes validation and reused for later submits.
                if (mCommonUsePresenter == null) {
                    mCommonUsePresenter = new CommonUsePresenter(mContext, AttendanceDialog.this);
                }
                // The four deduction values below come from the fields cached by
                // calculateWorkMoney (or the type 3 prefill), not from the EditTexts directly.
                params.clear();
                // All three modes send realmoney from the field text and the four deductions from
                // the cached doubles, so a deduction shows as a double string such as "50.0" even
                // if "50" was typed.
                if ("2".equals(type)) {
                    params.put("start_date_time", "" + time);
                    params.put("job_hour", "" + mWorkHour.getText().toString().trim());
                    params.put("job_money", "" + mWorkMoney.getText().toString().trim());
                    params.put("aids", aids);

                    params.put("realmoney", "" + mShouldSendMoney.getText().toString().trim());
                    params.put("trymoney", "" + probationPeriodMoney);
                    params.put("hotelmoney", "" + quarterageMoney);
                    params.put("chargemoney", "" + deductMoney);
                    params.put("depositmoney", "" + pledgeMoney);

                    mCommonUsePresenter.contract("/index.php?g=App&m=Jobsign&a=postFillChecklog", true, params, "post");
                } else if ("1".equals(type)) {
                    // time is only set by the picker, whose row is hidden for type 1, so
                    // start_date_time is sent as "" here.
                    params.put("start_date_time", "" + time);
                    params.put("worktime", "" + mWorkHour.getText().toString().trim());
                    params.put("totalmoney", "" + mWorkMoney.getText().toString().trim());
                    params.put("sids", sids);

                    params.put("realmoney", "" + mShouldSendMoney.getText().toString().trim());
                    params.put("trymoney", "" + probationPeriodMoney);
                    params.put("hotelmoney", "" + quarterageMoney);
                    params.put("chargemoney", "" + deductMoney);
                    params.put("depositmoney", "" + pledgeMoney);

                    mCommonUsePresenter.contract("/index.php?g=App&m=Jobsign&a=editBatchSignlog", true, params, "post");
                } else if ("3".equals(type)) {
                    params.put("worktime", "" + mWorkHour.getText().toString().trim());
                    params.put("totalmoney", "" + mWorkMoney.getText().toString().trim());
                    params.put("remark", "" + mRemark.getText().toString().trim());
                    params.put("sid", sids);

                    params.put("realmoney", "" + mShouldSendMoney.getText().toString().trim());
                    params.put("trymoney", "" + probationPeriodMoney);
                    params.put("hotelmoney", "" + quarterageMoney);
                    params.put("chargemoney", "" + deductMoney);
                    params.put("depositmoney", "" + pledgeMoney);

                    mCommonUsePresenter.contract("/index.php?g=App&m=Jobsign&a=editSingleSignlog", true, params, "post");
                }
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
            public void afterTextChanged(Editable editable) {
                // Empty text, a lone "-" or a lone "." is skipped so that half-typed input does not
                // reach parseDouble.
                String workHour = mWorkHour.getText() + "";
                if (workHour == null || "".equals(workHour) || "-".equals(workHour) || ".".equals(workHour)) {

                } else {
                    // Expected pay is the job price times hours, for example "20.00" × "8" =
                    // 160.0. Setting it on mShouldSendMoney fires that field's watcher, which
                    // parses it again and also calls calculateWorkMoney, so actual pay is computed
                    // twice per hours edit.
                    shouldSenMoney = Double.parseDouble(mJob_price) * Double.parseDouble(workHour);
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
            public void afterTextChanged(Editable editable) {
                String shouldSendMoney = mShouldSendMoney.getText() + "";
                if (shouldSendMoney == null || "".equals(shouldSendMoney) || "-".equals(shouldSendMoney) || ".".equals(shouldSendMoney)) {

                } else {
                    // A typed expected pay overrides the value the hours watcher derived, until
                    // the hours change again.
                    shouldSenMoney = Double.parseDouble(shouldSendMoney);
                    calculateWorkMoney();
                }
            }
        });

        // Each of the four deduction watchers only calls calculateWorkMoney, which rereads all
        // four fields, so editing one refreshes every cached deduction.
        mProbationPeriodMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
                calculateWorkMoney();
            }
        });

    }

    /**
     * Reads the four deduction fields, with empty, "-" or "." counting as 0, and writes actual pay =
     * expected pay − all deductions. Example: 3000 − 500 − 200 − 100 − 50 = 2150.0, shown as
     * "2150.0". mWorkMoney has no watcher, so this setText does not loop.
     */
    private void calculateWorkMoney() {
        // Appending "" turns each Editable into a String, so the null checks below never match and
        // the "", "-" and "." checks do the filtering.
        probationPeriodText = mProbationPeriodMoney.getText() + "";
        quarterageText = mQuarterageMoney.getText() + "";
        deductText = mDeductMoney.getText() + "";
        pledgeText = mPledgeMoney.getText() + "";
        if (probationPeriodText == null || "".equals(probationPeriodText) || "-".equals(probationPeriodText) || ".".equals(probationPeriodText)) {
            probationPeriodMoney = 0d;
        } else {
            probationPeriodMoney = Double.parseDouble(probationPeriodText);
        }
        if (quarterageText == null || "".equals(quarterageText) || "-".equals(quarterageText) || ".".equals(quarterageText)) {
            quarterageMoney = 0d;
        } else {
            quarterageMoney = Double.parseDouble(quarterageText);
        }
        if (deductText == null || "".equals(deductText) || "-".equals(deductText) || ".".equals(deductText)) {
            deductMoney = 0d;
        } else {
            deductMoney = Double.parseDouble(deductText);
        }
        if (pledgeText == null || "".equals(pledgeText) || "-".equals(pledgeText) || ".".equals(pledgeText)) {
            pledgeMoney = 0d;
        } else {
            pledgeMoney = Double.parseDouble(pledgeText);
        }
        // Negative results are not clamped: deductions larger than expected pay give a negative
        // actual pay, for example 100 − 150 = -50.0.
        double workMoney = shouldSenMoney - probationPeriodMoney - quarterageMoney - deductMoney - pledgeMoney;
        mWorkMoney.setText("" + workMoney);
    }

    /**
     * The null check ties the job-detail request to the first creation of the second presenter, so
     * it is sent at most once per dialog instance.
     */
    @Override
    protected void initData() {
        super.initData();
        if (mCommonUseTwoPresenter == null) {
            mCommonUseTwoPresenter = new CommonUseTwoPresenter(mContext, AttendanceDialog.this);
            // The map is cleared before it is filled so that keys from a submit cannot leak into
            // this GET request.
            params.clear();
            params.put("jid", jid);
            params.put("lat", AppInfo.getInstance(mContext).getLatitude());
            params.put("lng", AppInfo.getInstance(mContext).getLongitude());
            params.put("aid", "");
            mCommonUseTwoPresenter.contract("/index.php?g=App&m=JobManage&a=getJobDetail", false, params, "get");
        }
    }

    /**
     * Passing 0 for both animations makes the dialog close without a transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Builds a picker that writes the chosen date into time and mTime; the selection-change and
     * cancel listeners do nothing. Only the first three of the six type flags are true.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The format gives a four-digit year, then a two-digit month and day, joined by
                // dashes, and that string is what type 2 sends as start_date_time.
                time = "" + new SimpleDateFormat("yyyy-MM-dd").format(date);
                mTime.setText(time);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).build();

        // The layout and window changes apply only when the picker returns a dialog. The container
        // is stretched to full width with no side margins, so it sits along the bottom edge.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.sheet_dialog_animation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改为底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // Only errcode "0" is handled; any other code leaves the dialog open and shows
            // nothing. A missing key throws JSONException, which is only printed.
            if ("0".equals(data.get("errcode").toString())) {
                Toast.makeText(mContext, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
                // The caller receives result code 10006 with an empty Intent, so no edited values
                // are returned to it.
                setResult(10006, new Intent());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_attendance;
    }

    @Override
    public void showDataTwo(JSONObject data) {
        try {
            // Only the job price is taken from the parsed detail. Expected pay already on screen
            // is not recomputed until the hours field changes.
            if ("0".equals(data.get("errcode").toString())) {
                JSONObject jsonObject = data.getJSONObject("data");
                JobDetailsMerBean mJobDetails = new Gson().fromJson(jsonObject.toString(), JobDetailsMerBean.class);
                mJob_price = mJobDetails.getJob_price();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
