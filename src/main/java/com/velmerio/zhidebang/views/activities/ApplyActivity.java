/*
 * Shows four tabbed pages of sign-up records (all, signed up, in progress, completed) in a
 * ViewPager linked to a TabLayout. initView builds the fragment list and the title list in the
 * same order and hands both to TabFragmentAdapter. It then opens the page whose index arrives in
 * the "current" intent extra. Finally setIndicator reaches into the TabLayout by reflection to
 * give every tab a fixed side margin.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.TabFragmentAdapter;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.views.fragments.ApplyAllFragment;
import com.velmerio.zhidebang.views.fragments.ApplyFinishFragment;
import com.velmerio.zhidebang.views.fragments.ApplyHaveFragment;
import com.velmerio.zhidebang.views.fragments.ApplyingFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ApplyActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private TabFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private List<String> mTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply;
    }


    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        Intent intent = getIntent();
        mTitle.setText("报名");
        mBack.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fragments and titles are paired by position, so index i of fragments must match index i
        // of mTitles for each tab to show the right label.
        if (fragments == null) fragments = new ArrayList<>();
        fragments.add(new ApplyAllFragment());
        fragments.add(new ApplyHaveFragment());
        fragments.add(new ApplyingFragment());
        fragments.add(new ApplyFinishFragment());

        if (mTitles == null) mTitles = new ArrayList<>();
        mTitles.clear();
        mTitles.add("全部");
        mTitles.add("已报名");
        mTitles.add("进行中");
        mTitles.add("已完成");

        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);

        //设置适配器
        mViewpager.setAdapter(fragmentAdapter);

        // The "current" extra must be a decimal page index from 0 to 3; a missing or non-numeric
        // value makes parseInt throw. This call comes after setAdapter because ViewPager cannot
        // select a page before it has an adapter.
        mViewpager.setCurrentItem(Integer.parseInt(intent.getStringExtra("current")));
        // With four pages, a limit of 3 keeps every page created while the user switches tabs,
        // instead of recreating the ones far from view.
        mViewpager.setOffscreenPageLimit(3);
        //添加到tab布局中
        mTableLayout.setupWithViewPager(mViewpager);

        // Passes 20 dp for each side of every tab; setIndicator converts the values to pixels.
        setIndicator(mTableLayout, 20, 20);

    }

    /**
     * 此方法是用来设置滑动的指示线的宽度
     *
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private field slidingTabIndicator, which holds the LinearLayout
        // with one child view per tab. This depends on the Material library keeping that field
        // name; if it is absent, tabStrip stays null and the following line throws.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics, truncating toward zero; for
        // example, 20 dp at density 2.0 gives 40 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip. The margins then
            // inset each tab, so the indicator drawn under it is narrower. Padding is zeroed first
            // so that only the margins decide the inset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
