/*
 * Builds a two-page tab screen for one job: its applicants and the talent pool. Both fragments get
 * the same job id and go into a TabFragmentAdapter with their titles in matching order, and the
 * TabLayout takes its tabs from the ViewPager. The search icon opens the search screen that fits
 * the page shown, passing the same jid.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.TabFragmentAdapter;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.views.fragments.JobApplyFragment;
import com.velmerio.zhidebang.views.fragments.TalentsApplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名管理：one job's applicants (报名) and the talent pool to add from (人才库), for extra "jid".
 */
public class JobApplyActivity extends BaseMerchantActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String mJid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("报名管理");
        // A missing extra gives null, which both pages and the search screens receive unchanged.
        mJid = getIntent().getStringExtra("jid");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The jid is set before the pages create their views, since their first request uses it.
        JobApplyFragment jobApplyFragment = new JobApplyFragment();
        jobApplyFragment.setJid(mJid);
        TalentsApplyFragment talentsApplyFragment = new TalentsApplyFragment();
        talentsApplyFragment.setJid(mJid);
        // fragments and mTitles are matched by index, so page 0 is 报名 and page 1 is 人才库. The two
        // lists must change together.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(jobApplyFragment);
        fragments.add(talentsApplyFragment);
        List<String> mTitles = new ArrayList<>();
        mTitles.add("报名");
        mTitles.add("人才库");
        mViewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, mTitles));
        // setupWithViewPager reads the adapter's page titles, so it must come after setAdapter.
        mTableLayout.setupWithViewPager(mViewpager);

        // The search screen follows the page shown: applicants or talents.
        mRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 opens SearchListApplyActivity and any other page opens
                // SearchListTalentActivity, so this follows the page order set above.
                Intent intent = new Intent(mContext, mViewpager.getCurrentItem() == 0 ? SearchListApplyActivity.class : SearchListTalentActivity.class);
                intent.putExtra("jid", mJid);
                startActivity(intent);
            }
        });
    }
}
