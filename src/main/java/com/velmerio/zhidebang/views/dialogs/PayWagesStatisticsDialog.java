/*
 * A centered dialog shows wage statistics still to be paid out. initData sends one GET with no
 * parameters; showData turns the response's data object into a PayWagesStatisticsBean and writes
 * its values after fixed labels into three text views. The close icon or a tap outside finishes it
 * without animation.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.beans.PayWagesStatisticsBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWagesStatisticsDialog extends BaseDialog implements CommonUseContract.View {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.job_num)
    TextView mJobNum;
    @BindView(R.id.people_num)
    TextView mPeopleNum;
    @BindView(R.id.wages)
    TextView mWages;
    @BindView(R.id.commission)
    TextView mCommission;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_wages_statistics;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // A tap outside closes this dialog.
        setFinishOnTouchOutside(true);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext, this);
        // A null body with "get" sends no parameters; the reply is handled in showData.
        commonUsePresenter.contract("/index.php?g=App&m=AccountSalary&a=salaryStatistics", false, null, "get");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void showData(JSONObject data) {
        try {
            String errcode = data.get("errcode").toString();
            // A non-zero errcode leaves the labels as the layout defines them; a missing key
            // throws JSONException, which is caught.
            if ("0".equals(errcode)) {
                JSONObject mData = data.getJSONObject("data");
                Gson gson = new Gson();
                PayWagesStatisticsBean bean = gson.fromJson(mData.toString(), PayWagesStatisticsBean.class);
                // Each value is appended to its label, e.g. a job count of 3 shows "待发工作数量：3".
                mJobNum.setText("待发工作数量：" + bean.getJobnum());
                mPeopleNum.setText("待发人次：" + bean.getMannum());
                mWages.setText("待发放工资：" + bean.getTotalmoney());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
