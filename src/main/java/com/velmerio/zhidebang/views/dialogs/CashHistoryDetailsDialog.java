/*
 * Shows the name, amount, time and remark of one cash record, each passed in as an intent string
 * extra, in a centered window sized to its content. The window closes, without an exit animation,
 * when either close view is tapped or the user touches outside it.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;

public class CashHistoryDetailsDialog extends BaseDialog {
    @BindView(R.id.inage_close)
    ImageView mInageClose;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.close)
    TextView mClose;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cash_history_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(true);
        Intent data = getIntent();
        // The extras are put into the views unchanged, so a missing extra leaves that field with
        // no text.
        mType.setText(data.getStringExtra("name"));
        mMoney.setText(data.getStringExtra("money"));
        mTime.setText(data.getStringExtra("time"));
        mRemark.setText(data.getStringExtra("remark"));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Everything is shown from the intent in initView, so this only defers to the base class.
        super.initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
