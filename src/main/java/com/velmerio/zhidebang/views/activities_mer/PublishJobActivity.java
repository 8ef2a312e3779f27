/*
 * Drives a merchant screen for publishing a new job or editing an existing one. The intent's
 * "type" extra picks the mode: "common" starts blank, while "fast" and "edit" first load a job by
 * its "jid" and prefill the form. Choices such as job type, company, deposit, reward, pay unit and
 * agreement come back from a picker activity through onActivityResult. Day and time come from two
 * bottom-sheet pickers, and the settlement option comes from a grid adapter that shares localList
 * and chooseCleanFormId with the activity. Submitting validates the form, asks for confirmation,
 * and only then posts the collected params to the add or edit endpoint.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.beans.IdNameBean;
import com.velmerio.zhidebang.beans.JobDetailsMerBean;
import com.velmerio.zhidebang.beans.PublishJobLocationBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.CommonUseThreeContract;
import com.velmerio.zhidebang.contracts.CommonUseTwoContract;
import com.velmerio.zhidebang.contracts.GetJobDetailsContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.CommonUseThreePresenter;
import com.velmerio.zhidebang.presenters.CommonUseTwoPresenter;
import com.velmerio.zhidebang.presenters.GetJobDetailsPresenter;
import com.velmerio.zhidebang.utils.map.ToastUtil;
import com.velmerio.zhidebang.views.dialogs.PublishJobChooseDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.picker_time.OnTimeSelectChangeListener;
import com.velmerio.zhidebang.views.picker_time.OnTimeSelectListener;
import com.velmerio.zhidebang.views.picker_time.TimePickerBuilder;
import com.velmerio.zhidebang.views.picker_time.TimePickerView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布工作 页面
 */
public class PublishJobActivity extends BaseMerchantActivity implements View.OnClickListener, CommonUseContract.View, CommonUseTwoContract.View, GetJobDetailsContract.View, CommonUseThreeContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.job_title)
    EditText mJobTitle;
    @BindView(R.id.title_num)
    TextView mTitleNum;
    @BindView(R.id.job_type_name)
    TextView mJobTypeName;
    @BindView(R.id.job_type)
    LinearLayout mJobType;
    @BindView(R.id.cash_deposit)
    TextView mCashDeposit;
    @BindView(R.id.cash_deposit_layout)
    LinearLayout mCashDepositLayout;
    @BindView(R.id.reward)
    TextView mReward;
    @BindView(R.id.reward_layout)
    LinearLayout mRewardLayout;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.employing_unit)
    TextView mEmployingUnit;
    @BindView(R.id.employing_unit_layout)
    LinearLayout mEmployingUnitLayout;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.location_layout)
    LinearLayout mLocationLayout;
    @BindView(R.id.total_people)
    EditText mTotalPeople;
    @BindView(R.id.man_people)
    EditText mManPeople;
    @BindView(R.id.woman_people)
    EditText mWomanPeople;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.money_mode_name)
    TextView mMoneyModeName;
    @BindView(R.id.money_mode_layout)
    LinearLayout mMoneyModeLayout;
    @BindView(R.id.job_content)
    EditText mJobContent;
    @BindView(R.id.work_day)
    TextView mWorkDay;
    @BindView(R.id.work_day_layout)
    LinearLayout mWorkDayLayout;
    @BindView(R.id.work_start_time)
    TextView mWorkStartTime;
    @BindView(R.id.work_start_time_layout)
    LinearLayout mWorkStartTimeLayout;
    @BindView(R.id.work_end_time)
    TextView mWorkEndTime;
    @BindView(R.id.work_end_time_layout)
    LinearLayout mWorkEndTimeLayout;
    @BindView(R.id.linkman)
    EditText mLinkman;
    @BindView(R.id.contact_phone)
    EditText mContactPhone;
    @BindView(R.id.clean)
    ImageView mClean;
    @BindView(R.id.now_phone)
    EditText mNowPhone;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.agreement_layout)
    LinearLayout mAgreementLayout;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String jobTypeName;
    /**
     * Deposit and reward are kept only as display names; publishJob later reads the labels' text,
     * not these fields.
     */
    private String cashDeposit;
    private String reward;
    /**
     * Grid of settlement options; it reads and writes the activity's localList and
     * chooseCleanFormId directly.
     */
    private MyAdapter myAdapter;
    /**
     * Shared by the start and end time rows; startOrEnd decides which label a selection fills.
     */
    private TimePickerView pvTime;
    private TimePickerView pvDay;
    /**
     * Reused for both the job-detail request and the submit request, so it is cleared before each
     * use.
     */
    private HashMap<String, String> params;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Settlement options; showData appends server entries to it, and the adapter's click handler
     * walks it to keep one entry chosen.
     */
    private ArrayList<IdNameBean> localList;
    private CommonUseTwoPresenter mCommonUseTwoPresenter;
    /**
     * Selected settlement id, set in three ways: by default to the first option for a new job,
     * from the loaded job's balance, or by tapping a grid cell. Submission is blocked while it is
     * empty.
     */
    private String chooseCleanFormId;
    private String moneyModeName;
    private String moneyModeId;
    /**
     * Required before submit; it is set by the job-type picker (request 101) or by the loaded job
     * details.
     */
    private String jobTypeId;
    private String companyName;
    /**
     * Both companyName and companyId must be set before the location map can be opened and before
     * submit.
     */
    private String companyId;
    /**
     * Address and coordinates are set together by the company picker, the map picker, loaded job
     * details or the first company in the list.
     */
    private String companyAddress;
    private String latitude;
    private String longitude;
    private CommonUseThreePresenter mCommonUseThreePresenter;
    /**
     * 区分开始时间和结束时间
     */
    private int startOrEnd = 0;
    /**
     * Expected values are "common", "fast" or "edit"; every comparison puts the literal first, so
     * a missing extra (null) simply matches no branch.
     */
    private String mType = "";
    /**
     * 工作ID
     */
    private String mJid;
    /**
     * Id of the chosen agreement, required by checkCanJob and sent as "agreeid".
     */
    private String mAgreeId;

    @Override
    protected void initView() {
        super.initView();
        mBack.setVisibility(View.VISIBLE);
        mRightIcon.setVisibility(View.GONE);
        // A non-empty jid also changes how showData marks the settlement option: it matches the
        // loaded id instead of defaulting to the first entry.
        mJid = getIntent().getStringExtra("jid");
        mType = getIntent().getStringExtra("type");

        // Any other type value leaves the title untouched.
        if ("common".equals(mType)) {
            mTitle.setText("发布工作");
        } else if ("fast".equals(mType)) {
            mTitle.setText("发布工作");
        } else if ("edit".equals(mType)) {
            mTitle.setText("编辑工作");
        }

        initOnclick();

        // Created only once so the same list instance stays the one the adapter and showData work
        // with.
        if (localList == null) {
            localList = new ArrayList<>();
        }

        mJobTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter shows the current length against a limit of 20, e.g. "7/20" for a
                // seven-character title; nothing here stops longer input.
                mTitleNum.setText(mJobTitle.getText().length() + "/20");
            }
        });

        myAdapter = new MyAdapter(mContext, localList, R.layout.item_pay_way);
        // Four settlement options per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecycle.setLayoutManager(gridLayoutManager);
        mRecycle.setAdapter(myAdapter);

        // Both pickers are built up front so the click handlers only need to show them; each click
        // still null-checks the picker.
        initDayPicker();
        initTimePicker();
    }

    private void initOnclick() {
        mBack.setOnClickListener(this);
        mJobType.setOnClickListener(this);
        mCashDepositLayout.setOnClickListener(this);
        mRewardLayout.setOnClickListener(this);
        mEmployingUnitLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mMoneyModeLayout.setOnClickListener(this);
        mWorkDayLayout.setOnClickListener(this);
        mWorkStartTimeLayout.setOnClickListener(this);
        mWorkEndTimeLayout.setOnClickListener(this);
        mClean.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mAgreementLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        if (params == null) {
            params = new HashMap<>();
        }
        // Clears values left from an earlier call before the jid is put in.
        params.clear();
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        // For fast and edit, the settlement types are not requested here but from showJobDetails,
        // after the job's details have been parsed.
        if ("fast".equals(mType) || "edit".equals(mType)) {
            params.put("jid", "" + mJid);
            new GetJobDetailsPresenter(mContext, this).contract("/index.php?g=App&m=JobManage&a=getJobDetail", true, params, "get");
        } else if ("common".equals(mType)) {
            // A new job asks for settlement types straight away; showData then preselects the
            // first one.
            mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=getBalanceType", false, null, "get");
        }

        // The company list is fetched once per activity instance, and showDataThree fills company,
        // address and coordinates from its first entry for a new job; fast and edit keep the job's own.
        if (mCommonUseThreePresenter == null) {
            mCommonUseThreePresenter = new CommonUseThreePresenter(mContext, this);
            mCommonUseThreePresenter.contract("/index.php?g=App&m=Business&a=getzpfCompany", false, null, "get");
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Request codes tie each picker to its result branch: 101 job type, 102 deposit, 103
        // reward, 104 company, 105 pay unit, 106 agreement, 1001 map location, 301 confirmation.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.employing_unit_layout:
                intent = new Intent(mContext, PublishJobChooseDialog.class);
                intent.putExtra("url", "/index.php?g=App&m=Business&a=getzpfCompany");
                intent.putExtra("type", "4");
                startActivityForResult(intent, 104);
                break;
            case R.id.location_layout:
                // The map opens at the current company's coordinates and address, so a company
                // must be chosen first.
                if (companyName != null && companyId != null) {
                    intent = new Intent(mContext, MapSearchActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("address", companyAddress);
                    startActivityForResult(intent, 1001);
                } else {
                    ToastUtil.show(mContext, "请先选择用工单位");
                }
                break;
            case R.id.job_type:
                intent = new Intent(mContext, PublishJobChooseDialog.class);
                intent.putExtra("url", "/index.php?g=App&m=Business&a=getJobcate");
                intent.putExtra("type", "1");
                startActivityForResult(intent, 101);
                break;
            case R.id.cash_deposit_layout:
                intent = new Intent(mContext, PublishJobChooseDialog.class);
                intent.putExtra("url", "/index.php?g=App&m=Business&a=getDepositList");
                intent.putExtra("type", "2");
                startActivityForResult(intent, 102);
                break;
            case R.id.reward_layout:
                intent = new Intent(mContext, PublishJobChooseDialog.class);
                intent.putExtra("url", "/index.php?g=App&m=Business&a=getRewardList");
                intent.putExtra("type", "3");
                startActivityForResult(intent, 103);
                break;
            case R.id.money_mode_layout:
                intent = new Intent(mContext, PublishJobChooseDialog.class);
                intent.putExtra("url", "/index.php?g=App&m=Business&a=initCountList");
                intent.putExtra("type", "1");
                startActivityForResult(intent, 105);
                break;
            // The day picker writes its result straight into mWorkDay from its own callback.
            case R.id.work_day_layout:
                if (pvDay != null) pvDay.show(view);
                break;
            case R.id.work_start_time_layout:
                // Records which label the shared time picker should fill when a time is selected.
                startOrEnd = 1;
                if (pvTime != null) pvTime.show(view);
                break;
            case R.id.work_end_time_layout:
                startOrEnd = 2;
                if (pvTime != null) pvTime.show(view);
                break;
            case R.id.clean:
                mContactPhone.setText("");
                break;
            case R.id.agreement_layout:
                intent = new Intent(mContext, PublishJobChooseDialog.class);
                intent.putExtra("url", "/index.php?g=App&m=Business&a=getAgreementList");
                intent.putExtra("type", "1");
                startActivityForResult(intent, 106);
                break;
            case R.id.submit:
                // Submission goes through validation and a confirmation dialog; the request itself
                // is only sent once request 301 returns.
                checkCanJob();
                break;
        }
    }

    private void checkCanJob() {
        // Checks run in form order and stop at the first gap with a toast. Deposit, reward, the
        // male and female counts and the on-site phone are not required here.
        if (TextUtils.isEmpty(mJobTitle.getText().toString().trim())) {
            ToastUtil.show(mContext, "请填写工作标题");
            return;
        } else if (TextUtils.isEmpty(jobTypeId)) {
            ToastUtil.show(mContext, "请选择工作类型");
            return;
        } else if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(companyId)) {
            ToastUtil.show(mContext, "请选择用工单位");
            return;
        } else if (TextUtils.isEmpty(mTotalPeople.getText().toString().trim())) {
            ToastUtil.show(mContext, "请填写需求人数");
            return;
        } else if (TextUtils.isEmpty(chooseCleanFormId)) {
            ToastUtil.show(mContext, "请选择结算方式");
            return;
        } else if (TextUtils.isEmpty(mMoney.getText().toString().trim())) {
            ToastUtil.show(mContext, "请填写薪资");
            return;
        } else if (TextUtils.isEmpty(moneyModeId)) {
            ToastUtil.show(mContext, "请选择计算方式");
            return;
        } else if (TextUtils.isEmpty(mJobContent.getText().toString().trim())) {
            ToastUtil.show(mContext, "请填写工作内容");
            return;
        } else if (TextUtils.isEmpty(mWorkDay.getText().toString().trim())) {
            ToastUtil.show(mContext, "请选择工作日期");
            return;
        } else if (TextUtils.isEmpty(mWorkStartTime.getText().toString().trim())) {
            ToastUtil.show(mContext, "请选择工作开始时间");
            return;
        } else if (TextUtils.isEmpty(mWorkEndTime.getText().toString().trim())) {
            ToastUtil.show(mContext, "请选择工作结束时间");
            return;
        } else if (TextUtils.isEmpty(mLinkman.getText().toString().trim())) {
            ToastUtil.show(mContext, "请填写联系人");
            return;
        } else if (TextUtils.isEmpty(mContactPhone.getText().toString().trim())) {
            ToastUtil.show(mContext, "请填写联系电话");
            return;
        } else if (TextUtils.isEmpty(mAgreeId)) {
            ToastUtil.show(mContext, "请选择协议");
            return;
        }

        // The dialog's title depends on the mode; for a type other than the three known values it
        // gets no title.
        Intent intent = new Intent(mContext, SureCancelDialog.class);
        if ("common".equals(mType) || "fast".equals(mType)) {
            intent.putExtra("title", "确定发布工作吗？");
        } else if ("edit".equals(mType)) {
            intent.putExtra("title", "确定修改此工作吗？");
        }
        intent.putExtra("cancel", "取消");
        intent.putExtra("sure", "确定");
        // A confirming answer comes back as result code 10086 under request 301 and leads to
        // publishJob.
        startActivityForResult(intent, 301);
    }

    private void publishJob() {
        if (mCommonUseTwoPresenter == null) {
            mCommonUseTwoPresenter = new CommonUseTwoPresenter(mContext, this);
        }
        // Rebuilds the request from the form. The one chosen work day is sent as both start_date
        // and end_date. Optional fields are left out when blank, and appending a value to "" turns
        // a null field into the text "null".
        params.clear();
        //工作标题
        params.put("title", mJobTitle.getText().toString().trim());
        //工作类型
        params.put("job_type", jobTypeId);
        //保证金
        params.put("deposit", mCashDeposit.getText().toString().trim());
        //奖励计划
        params.put("reward", mReward.getText().toString().trim());
        //用工单位ID
        params.put("cid", "" + companyId);
        //工作地点
        params.put("address", "" + companyAddress);
        //经纬度
        params.put("longitude", "" + longitude);
        // Coordinates come from whichever source last set them: company picker, map picker, job
        // details or the first company in the list.
        params.put("latitude", "" + latitude);
        //需求总人数
        params.put("nums", "" + mTotalPeople.getText().toString().trim());
        //男要求人数 可选
        if (!TextUtils.isEmpty(mManPeople.getText().toString().trim()))
            params.put("mans", "" + mManPeople.getText().toString().trim());
        //女要求人数 可选
        if (!TextUtils.isEmpty(mWomanPeople.getText().toString().trim()))
            params.put("girls", "" + mWomanPeople.getText().toString().trim());
        //结算ID
        params.put("balance", "" + chooseCleanFormId);
        //薪资
        params.put("job_price", "" + mMoney.getText().toString().trim());
        //薪资计算ID
        params.put("job_price_unit", "" + moneyModeId);
        //工作内容
        params.put("content", "" + mJobContent.getText().toString().trim());
        //开始日期
        params.put("start_date", "" + mWorkDay.getText().toString().trim());
        //结束日期
        params.put("end_date", "" + mWorkDay.getText().toString().trim());
        //开始时间
        params.put("start_time", "" + mWorkStartTime.getText().toString().trim());
        //结束时间
        params.put("end_time", "" + mWorkEndTime.getText().toString().trim());
        //联系人
        params.put("linkman", "" + mLinkman.getText().toString().trim());
        //联系电话
        params.put("linktel", "" + mContactPhone.getText().toString().trim());
        //现场负责人联系方式
        if (!TextUtils.isEmpty(mNowPhone.getText().toString().trim()))
            params.put("linktel2", "" + mNowPhone.getText().toString().trim());
        //协议ID
        params.put("agreeid", "" + mAgreeId);

        // New and fast jobs both go to addjob; only edit adds the jid and goes to editjob. Any
        // other type sends nothing.
        if ("common".equals(mType) || "fast".equals(mType)) {
            mCommonUseTwoPresenter.contract("/index.php?g=App&m=JobManage&a=addjob", true, params, "post");
        } else if ("edit".equals(mType)) {
            params.put("jid", mJid);
            mCommonUseTwoPresenter.contract("/index.php?g=App&m=JobManage&a=editjob", true, params, "post");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts only when the picker returns its expected success code; any other
        // result, such as backing out, leaves the current values.
        switch (requestCode) {
            case 1001:
                // The map result changes the address and coordinates but keeps the company, so
                // companyName and companyId stay as chosen.
                if (resultCode == 2001) {
                    companyAddress = data.getStringExtra("address");
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");

                    if (companyAddress != null) {
                        mLocation.setText("" + companyAddress);
                    }
                }
                break;
            case 101:
                // Job type, pay unit and agreement all report success with code 201, while deposit
                // and reward use 202; the request code tells them apart.
                if (resultCode == 201) {
                    jobTypeName = data.getStringExtra("name");
                    jobTypeId = data.getStringExtra("id");
                    mJobTypeName.setText("" + jobTypeName);
                }
                break;
            case 102:
                // Only the name is stored; the label's text is what publishJob sends as "deposit".
                if (resultCode == 202) {
                    cashDeposit = data.getStringExtra("name");
                    mCashDeposit.setText("" + cashDeposit);
                }
                break;
            case 103:
                if (resultCode == 202) {
                    reward = data.getStringExtra("name");
                    mReward.setText("" + reward);
                }
                break;
            case 104:
                // Choosing a company replaces the address and coordinates with that company's own,
                // overwriting any earlier map choice.
                if (resultCode == 204) {
                    companyName = data.getStringExtra("name");
                    companyId = data.getStringExtra("id");
                    companyAddress = data.getStringExtra("address");
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");

                    // Concatenating with "" shows "null" when the picker sent no address.
                    mLocation.setText("" + companyAddress);
                    mEmployingUnit.setText("" + companyName);
                }
                break;
            case 105:
                // The id is what gets submitted as job_price_unit; the name is only shown.
                if (resultCode == 201) {
                    moneyModeName = data.getStringExtra("name");
                    moneyModeId = data.getStringExtra("id");
                    mMoneyModeName.setText("" + moneyModeName);
                }
                break;
            case 106:
                // The agreement name is shown but not kept, so only mAgreeId reaches the request.
                if (resultCode == 201) {
                    String agreeName = data.getStringExtra("name");
                    mAgreeId = data.getStringExtra("id");
                    mAgreement.setText("" + agreeName);
                }
                break;
            case 301:
                // 10086 is the confirmation dialog's agree code; any other result cancels the
                // submit.
                if (resultCode == 10086) {
                    publishJob();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_job;
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // Parses the settlement-type list only when errcode is "0"; any other code leaves the
            // grid as it was.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // An empty-string data value is skipped before Gson parses it.
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<IdNameBean>>() {
                    }.getType();
                    List<IdNameBean> idNameBeans = gson.fromJson(data.toString(), type);
                    if (idNameBeans != null) {
                        // Entries are appended, not replaced, so a second response would add the
                        // same options again.
                        localList.addAll(idNameBeans);
                        if (localList != null && localList.size() > 0) {
                            // With a jid the loaded job's balance id is matched. If no entry
                            // matches, none is highlighted and chooseCleanFormId keeps the job's
                            // value. For a new job the first option is chosen and recorded, so the
                            // form passes the settlement check without a tap.
                            if (!TextUtils.isEmpty(mJid)) {
                                for (int i = 0; i < localList.size(); i++) {
                                    if (localList.get(i).getId().equals(chooseCleanFormId)) {
                                        localList.get(i).setChoose(true);
                                    }
                                }
                            } else {
                                localList.get(0).setChoose(true);
                                chooseCleanFormId = localList.get(0).getId();
                            }
                        }
                        // Redraws the grid once after the list and its choice flags have been
                        // updated.
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDataTwo(JSONObject jsonObject) {
        try {
            // On errcode "0" the server message is toasted and the screen closes. On any other
            // code the form stays open as it is, so the user can submit again.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                ToastUtil.show(mContext, jsonObject.get("msg").toString());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showJobDetails(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                // Every form field and id field is filled from the parsed job, so checkCanJob can
                // pass without the user touching the form.
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                JobDetailsMerBean jobDetailsMerBean = gson.fromJson(data.toString(), JobDetailsMerBean.class);

                // The settlement types are requested from here so the match in showData can use
                // the balance id, which is assigned further down this method.
                mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=getBalanceType", false, null, "get");

                //工作标题
                mJobTitle.setText("" + jobDetailsMerBean.getTitle());
                //工作类型
                jobTypeId = jobDetailsMerBean.getJob_type();
                mJobTypeName.setText("" + jobDetailsMerBean.getCatname());
                //保证金名字
                mCashDeposit.setText(jobDetailsMerBean.getDeposit() + "元");
                //奖励计划名字
                mReward.setText(jobDetailsMerBean.getReward() + "元");
                //用工单位名字  ID
                companyName = "" + jobDetailsMerBean.getCompanyname();
                // companyName is always non-null after the concatenation above, but companyId may
                // still be null, which would block the location map and submit.
                companyId = jobDetailsMerBean.getCid();
                mEmployingUnit.setText("" + companyName);
                //工作地点
                companyAddress = "" + jobDetailsMerBean.getAddress();
                // The address is shown with no company or map change needed, while the coordinates
                // below keep the job's own values.
                mLocation.setText(companyAddress);
                //经纬度
                latitude = jobDetailsMerBean.getLatitude();
                // These coordinates are what the map opens at and what publishJob sends unless a
                // picker replaces them.
                longitude = jobDetailsMerBean.getLongitude();
                //需求人数总 男要求人数 女要求人数
                mTotalPeople.setText("" + jobDetailsMerBean.getNums());
                mManPeople.setText("" + jobDetailsMerBean.getMans());
                mWomanPeople.setText("" + jobDetailsMerBean.getGirls());
                //薪资 薪资计算Name
                mMoney.setText("" + jobDetailsMerBean.getJob_price());
                // The pay unit's id and its shown name come from two different detail fields,
                // job_price_unit and count_status.
                moneyModeId = jobDetailsMerBean.getJob_price_unit();
                mMoneyModeName.setText(jobDetailsMerBean.getCount_status());
                //工作内容
                mJobContent.setText("" + jobDetailsMerBean.getContent());
                //工作开始日期
                mWorkDay.setText("" + jobDetailsMerBean.getStart_date());
                //开始时间
                mWorkStartTime.setText("" + jobDetailsMerBean.getStart_time());
                //结束时间
                mWorkEndTime.setText("" + jobDetailsMerBean.getEnd_time());
                //联系人
                mLinkman.setText("" + jobDetailsMerBean.getLinkman());
                //联系电话
                mContactPhone.setText("" + jobDetailsMerBean.getLinktel());
                //现场负责人联系方式
                mNowPhone.setText("" + jobDetailsMerBean.getLinktel2());

                // Stores the agreement id directly, so an edited job passes the agreement check
                // without opening the picker.
                mAgreeId = jobDetailsMerBean.getAgreeid();
                mAgreement.setText("" + jobDetailsMerBean.getAgreement_name());

                //结算方式id
                chooseCleanFormId = jobDetailsMerBean.getBalance();
            }
        } catch (JSONException e) {
            // A parse failure dismisses the base activity's loading dialog if it is still showing,
            // then only logs the error.
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void showDataThree(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PublishJobLocationBean>>() {
                    }.getType();
                    List<PublishJobLocationBean> publishJobLocationBeans = gson.fromJson(data.toString(), type);
                    // The first company is applied only for a new job; fast and edit keep the
                    // company and location loaded from the job, and an empty list leaves the
                    // fields unset.
                    if (publishJobLocationBeans != null && publishJobLocationBeans.size() > 0 && "common".equals(mType)) {
                        //用工单位名字  ID
                        companyName = publishJobLocationBeans.get(0).getCname();
                        companyId = publishJobLocationBeans.get(0).getCid();
                        //工作地点
                        companyAddress = publishJobLocationBeans.get(0).getAddress();
                        //经纬度
                        latitude = publishJobLocationBeans.get(0).getLatitude();
                        longitude = publishJobLocationBeans.get(0).getLongitude();

                        mLocation.setText("" + companyAddress);
                        mEmployingUnit.setText("" + companyName);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDayPicker () {
        // Date-only picker: the type flags enable year, month and day and hide hour, minute and
        // second. A choice is shown in yyyy-MM-dd form, for example 2 March 2024 becomes
        // "2024-03-02", and that text is later sent as both start and end date.
        pvDay = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mWorkDay.setText("" + new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .build();

        // The dialog is only present when the builder ran in dialog mode. Its content is stretched
        // to full width at the bottom with no side margins, so it shows as a bottom sheet.
        Dialog mDialog = pvDay.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvDay.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.sheet_dialog_animation);  //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                // A dim of 0.1 leaves the form behind almost fully visible.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private void initTimePicker () {
        // Hour and minute picker shared by both time rows; its type flags enable only hour and
        // minute.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Times use 24-hour HH:mm, so 9:05 pm becomes "21:05". While startOrEnd is still 0
                // a selection writes nothing.
                if (startOrEnd == 1) {
                    mWorkStartTime.setText("" + new SimpleDateFormat("HH:mm").format(date));
                } else if (startOrEnd == 2) {
                    mWorkEndTime.setText("" + new SimpleDateFormat("HH:mm").format(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .build();

        // Same bottom-sheet setup as the day picker: full-width content at the bottom with a light
        // dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.sheet_dialog_animation);  //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Single-choice grid over the settlement options. As an inner class it reads and changes the
     * activity's localList and chooseCleanFormId and uses the activity's mResources for colours.
     */
    public class MyAdapter extends BaseQuickAdapter<IdNameBean, BaseViewHolder> {

        private Context mContext;

        public MyAdapter(Context mContext, List<IdNameBean> data, int layoutResId) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, IdNameBean item) {
            // Cells whose layout lacks a view with this id are left untouched.
            TextView name = helper.getView(R.id.name);
            if (name != null) {
                // The item's choose flag alone decides the look: blue with white text when chosen,
                // grey outline with black text otherwise.
                if (item.isChoose()) {
                    name.setBackgroundResource(R.drawable.select_blue_30);
                    name.setTextColor(mResources.getColor(R.color.white));
                } else {
                    name.setBackgroundResource(R.drawable.select_empty_gray_30);
                    name.setTextColor(mResources.getColor(R.color.black_0));
                }

                name.setText("" + item.getName());
                // A new listener is set on each bind, so it always refers to the item currently
                // shown in that cell.
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing every flag before setting the tapped one keeps at most one
                        // option chosen; the full refresh then redraws all cells with the new
                        // state.
                        for (int i = 0; i < localList.size(); i++) {
                            localList.get(i).setChoose(false);
                        }
                        item.setChoose(true);
                        notifyDataSetChanged();
                        // Recording the id is what satisfies the settlement check in checkCanJob
                        // and becomes the "balance" parameter.
                        chooseCleanFormId = item.getId();
                    }
                });
            }
        }
    }
}
