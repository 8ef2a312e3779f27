/*
 * Displays the agreement text passed as "rule". On agree, it opens JobApplyDialog with the
 * "cashMoney" and "jid" extras carried over, then closes itself. The close button only finishes
 * the dialog, and tapping outside does not dismiss it.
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

public class JobAgreementDialog extends BaseDialog {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.agree)
    TextView mAgree;
    @BindView(R.id.job_agreement)
    TextView mJobAgreement;

    private String mCashMoney;
    private String mJid;

    @Override
    protected void initView() {
        super.initView();

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        mCashMoney = intent.getStringExtra("cashMoney");
        mJobAgreement.setText(intent.getStringExtra("rule"));
        mJid = intent.getStringExtra("jid");

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobApplyDialog.class);
                intent.putExtra("cashMoney", mCashMoney);
                // A missing jid is forwarded as the string "null" because of the concatenation.
                // cashMoney is forwarded as it is and may be null.
                intent.putExtra("jid", "" + mJid);
                startActivity(intent);
                // finish is called after startActivity, so the agreement dialog leaves the back
                // stack and pressing back in JobApplyDialog does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_job_agreement;
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);   // 去掉弹出动画
    }
}
