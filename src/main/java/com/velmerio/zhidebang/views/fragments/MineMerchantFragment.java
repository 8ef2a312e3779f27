/*
 * Shows a merchant's account summary (balance, recharge total, monthly payment and employment
 * count) and opens other merchant screens when its menu rows are tapped. initData builds a
 * CommonUsePresenter with this fragment as its view and asks for the business index path. A JSON
 * reply is handled in showData, which reads the "data" object into PersonalMerBean with Gson and
 * fills four text views. Pull-to-refresh sends the same request with isRefresh set. showData uses
 * that flag to end the refresh header as success or failure, then clears it.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.beans.PersonalMerBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.views.activities_mer.MoneyRecodeMerActivity;
import com.velmerio.zhidebang.views.activities_mer.PayWagesActivity;
import com.velmerio.zhidebang.views.activities_mer.PayWagesMerActivity;
import com.velmerio.zhidebang.views.activities_mer.RechargeCompanyActivity;
import com.velmerio.zhidebang.views.activities_mer.RechargeRecodeActivity;
import com.velmerio.zhidebang.views.activities_mer.SettingMerActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMerchantFragment extends BaseFragment implements View.OnClickListener, CommonUseContract.View {


    /**
     * Assigned by MineMerchantFragment_ViewBinding from the inflated layout, and set back to null
     * by its unbind.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.recharge_total)
    TextView mRechargeTotal;
    @BindView(R.id.monthly_payment)
    TextView mMonthlyPayment;
    @BindView(R.id.employment_number)
    TextView mEmploymentNumber;
    @BindView(R.id.recharge_company)
    LinearLayout mRechargeCompany;
    @BindView(R.id.pay_wages)
    LinearLayout mPayWages;
    @BindView(R.id.money_recode)
    LinearLayout mMoneyRecode;
    @BindView(R.id.switch_version)
    LinearLayout mSwitchVersion;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.payroll_record)
    LinearLayout mPayrollRecord;
    @BindView(R.id.recharge_record)
    LinearLayout mRechargeRecord;
    private HashMap<String, String> params;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * True only between a pull-to-refresh gesture and the next showData call. The first load never
     * sets it, so its reply leaves the refresh layout alone.
     */
    private boolean isRefresh = false;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_mine_merchant;
    }

    @Override
    protected void initViews() {
        mTitle.setText("个人中心");
        // Every menu row and the settings icon share this fragment as their listener, so onClick
        // tells them apart by view id.
        initOnclick();
    }

    private void initOnclick() {
        mRechargeCompany.setOnClickListener(this);
        mPayWages.setOnClickListener(this);
        mMoneyRecode.setOnClickListener(this);
        mPayrollRecord.setOnClickListener(this);
        mRechargeRecord.setOnClickListener(this);
        mRightIcon.setOnClickListener(this);
        mSwitchVersion.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Keeps an existing map if initData runs again, and setParams then empties it.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        setParams();
        // The first request passes true as its second argument, while the refresh request below
        // passes false; both use the same path and the "get" method.
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=index", true, null, "get");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set before the request goes out so that showData knows a refresh header is
                // waiting to be closed.
                isRefresh = true;
                if (mCommonUsePresenter != null){
                    mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=index", false, null, "get");
                }else {
                    refreshlayout.finishLoadMore(2000);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only empties the map; nothing is added to it here.
     */
    private void setParams() {
        params.clear();
    }

    @Override
    public void onClick(View v) {
        // Each case maps a row's view id to the screen it opens; any other id does nothing.
        switch (v.getId()) {
            case R.id.recharge_company://企业充值
                goActivity(RechargeCompanyActivity.class);
                break;
            case R.id.pay_wages://发工资
                goActivity(PayWagesActivity.class);
                break;
            case R.id.money_recode://账户记录
                goActivity(MoneyRecodeMerActivity.class);
                break;
            case R.id.recharge_record://充值记录
                goActivity(RechargeRecodeActivity.class);
                break;
            case R.id.switch_version://切换版本
                // Finishes the host mContext instead of starting a screen.
                mContext.finish();
                break;
            case R.id.right_icon://设置
                goActivity(SettingMerActivity.class);
                break;
            case R.id.payroll_record://工资单
                goActivity(PayWagesMerActivity.class);
                break;
        }

    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // Reading errcode with get(...).toString() treats both a numeric 0 and the string "0"
            // as success. A missing errcode or data key throws JSONException and ends up in the
            // catch below.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");
                PersonalMerBean personal = new Gson().fromJson(data.toString(), PersonalMerBean.class);
                // Appending "" turns each value, whatever its type, into text for setText.
                mBalance.setText(personal.getMoney() + "");
                mRechargeTotal.setText(personal.getRecharge_money() + "");
                mMonthlyPayment.setText(personal.getPay_money_month() + "");
                mEmploymentNumber.setText(personal.getTotal_jobers() + "");
                // Only a reply to a pull-to-refresh closes the header; the first load skips this.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
            } else if (isRefresh) {
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply also fails the refresh, so the header is closed rather than left
            // running.
            if (isRefresh) {
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        }
    }
}
