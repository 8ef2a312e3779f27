/*
 * Offers a reward for each person the user invites to a job, then leads to JobPosterActivity.
 * initView copies nine string extras from the launching intent into fields and puts the reward
 * amount into the message. The make-money button forwards eight of those values, all except
 * reward, to the poster screen under the same keys and closes the dialog. The close icon just ends
 * it, and touches outside are ignored.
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
import com.velmerio.zhidebang.views.activities.JobPosterActivity;

public class RedPackageDialog extends BaseDialog {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.make_money)
    TextView mMakeMoney;

    /**
     * These fields carry the extras from initView to the click handler; any extra the launcher
     * omitted stays null here.
     */
    private String reward;
    private String mCashMoney;
    private String mJid;
    private String mName;
    private String mDayMoney;
    private String mNumPeople;
    private String mCleanForm;
    private String mCompanyLogo;
    private String mCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_package;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        mCashMoney = intent.getStringExtra("cashMoney");
        mJid = intent.getStringExtra("jid");
        mName = intent.getStringExtra("jobName");
        mDayMoney = intent.getStringExtra("dayMoney");
        mNumPeople = intent.getStringExtra("numPeople");
        mCleanForm = intent.getStringExtra("cleanForm");
        mCompanyLogo = intent.getStringExtra("companyLogo");
        mCompanyName = intent.getStringExtra("companyName");
        reward = intent.getStringExtra("reward");

        // String concatenation turns a missing reward extra into the literal text "null" inside
        // the message.
        mContent.setText("每邀请一人参加工作，立赚"+reward+"元赏金红包");

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //打开职位海报
        mMakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra keys match the ones this dialog received, so each value passes through
                // under its original name.
                Intent intent = new Intent(mContext, JobPosterActivity.class);
                intent.putExtra("jobName", mName);
                intent.putExtra("dayMoney", mDayMoney);
                intent.putExtra("cleanForm", mCleanForm);
                intent.putExtra("cashMoney", mCashMoney);
                intent.putExtra("numPeople", mNumPeople);
                intent.putExtra("companyLogo", mCompanyLogo);
                intent.putExtra("companyName", mCompanyName);
                intent.putExtra("jid", mJid);
                startActivity(intent);
                // Finishing after startActivity takes the dialog off the back stack, so returning
                // from the poster screen does not show it again.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
