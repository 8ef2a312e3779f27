/*
 * Builds a two-page tab screen for one job. Both fragments get the same job id and go into a
 * TabFragmentAdapter with their titles in matching order, and the TabLayout takes its tabs from
 * the ViewPager. The two header actions open other screens with that jid: the search icon picks
 * its target by the page shown, and the right text starts QrCodeDialog as an activity.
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
import com.velmerio.zhidebang.views.dialogs.QrCodeDialog;
import com.velmerio.zhidebang.views.fragments.AttendanceFragment;
import com.velmerio.zhidebang.views.fragments.AttendanceHaveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤管理：one job's sign records, pending (待考勤, status 1) and done (已考勤, status 2), for extra
 * "jid"; plus the job's sign-in code.
 */
public class AttendanceActivity extends BaseMerchantActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private String mJid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("考勤管理");
        // A missing extra gives null, which is passed on unchanged to both pages and both launched
        // screens.
        mJid = getIntent().getStringExtra("jid");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The jid is set before the pages create their views, since their first request uses it.
        AttendanceFragment attendanceFragment = new AttendanceFragment();
        attendanceFragment.setJid(mJid);
        AttendanceHaveFragment attendanceHaveFragment = new AttendanceHaveFragment();
        attendanceHaveFragment.setJid(mJid);
        // fragments and mTitles are matched by index, so page 0 is 待考勤 and page 1 is 已考勤.
        // Reordering one list without the other mislabels the tabs.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(attendanceFragment);
        fragments.add(attendanceHaveFragment);
        List<String> mTitles = new ArrayList<>();
        mTitles.add("待考勤");
        mTitles.add("已考勤");
        mViewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, mTitles));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        mTableLayout.setupWithViewPager(mViewpager);

        // The search screen follows the page shown: pending or done records.
        mRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 (pending) opens SearchListAttendanceDoActivity and page 1 (done) opens
                // SearchListAttendanceActivity; changing the page order above means swapping these
                // too.
                Intent intent = new Intent(mContext, mViewpager.getCurrentItem() == 0 ? SearchListAttendanceDoActivity.class : SearchListAttendanceActivity.class);
                intent.putExtra("jid", mJid);
                startActivity(intent);
            }
        });
        // The sign-in QR code and word that workers sign in with.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QrCodeDialog is started through an Intent, so it is an activity rather than a
                // dialog fragment.
                Intent intent = new Intent(mContext, QrCodeDialog.class);
                intent.putExtra("jid", mJid);
                startActivity(intent);
            }
        });
    }
}
