/*
 * Withdrawal screen with three tabs, 支付宝, 微信 and 银行卡, each a fragment in a ViewPager linked to a
 * TabLayout, plus a toolbar link to DepositHistoryActivity. initView builds the tabs, sets the
 * title, opens DepositNoticeDialog as a separate activity on top and wires the two toolbar clicks.
 * setIndicator then reworks the tab layout by reaching into TabLayout through reflection.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.TabFragmentAdapter;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.views.dialogs.DepositNoticeDialog;
import com.velmerio.zhidebang.views.fragments.DepositBankFragment;
import com.velmerio.zhidebang.views.fragments.DepositWeiFragment;
import com.velmerio.zhidebang.views.fragments.DepositZhiFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请提现
 */
public class DepositActivity extends BaseActivity {

    /**
     * fragments and mTitles are parallel lists: item i of each describes tab i, and both go
     * together to TabFragmentAdapter.
     */
    private List<Fragment> fragments;
    private List<String> mTitles;
    private TabFragmentAdapter fragmentAdapter;

    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.right_text)
    TextView mDepositHistory;//提现记录
    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        setFragment();
        mTitle.setText("我要提现");
        // The notice opens each time initView runs, above this screen.
        startActivity(new Intent(mContext, DepositNoticeDialog.class));

        //返回键
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //提现记录
        mDepositHistory.setVisibility(View.VISIBLE);
        mDepositHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,DepositHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * TabFragment设置
     */
    private void setFragment() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }

        // The order must match the titles added below, so each tab label sits over its own
        // fragment.
        fragments.add(new DepositZhiFragment());
        fragments.add(new DepositWeiFragment());
        fragments.add(new DepositBankFragment());

        if (mTitles == null) {
            mTitles = new ArrayList<String>();
        }
        mTitles.clear();
        mTitles.add("支付宝");
        mTitles.add("微信");
        mTitles.add("银行卡");

        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),fragments, mTitles);
        mViewpager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 2 keeps all three fragments alive, so switching tabs
        // doesn't rebuild them.
        mViewpager.setOffscreenPageLimit(2);
        // This creates one tab per adapter page, labelled from mTitles; setIndicator must come
        // after it because the tab views exist only from here on.
        mTableLayout.setupWithViewPager(mViewpager);

        //设置tablayout的横线
        setIndicator(mTableLayout,30,30);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * 设置TabLayout横线宽度
     */
    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private slidingTabIndicator field, the LinearLayout that holds the tab
        // views, so their layout params can be replaced.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system density and truncates: 30dp at density 2.75 is
        // 82.5, stored as 82.
        int left = (int) (getResources().getSystem().getDisplayMetrics().density * leftDip);
        int right = (int) (getResources().getSystem().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, and the margins
            // then inset each tab by the same amount on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }
}
