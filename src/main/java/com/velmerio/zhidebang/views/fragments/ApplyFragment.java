/*
 * Hosts four list pages in a ViewPager under a tab bar, and builds them only the first time the
 * fragment becomes visible to the user. setFragment fills the fragment and title lists in matching
 * order and hands both to a TabFragmentAdapter. It then ties the tab bar to the pager and widens
 * each tab with margins through setIndicator. setIndicator reaches the tab bar's private tab strip
 * by reflection, so it depends on that field's name inside TabLayout.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.TabFragmentAdapter;
import com.velmerio.zhidebang.bases.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ApplyFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<Fragment> fragments;
    private List<String> mTitles;
    private TabFragmentAdapter fragmentAdapter;
    /**
     * Set to false once setFragment has run, so later visibility changes do not add the pages
     * again.
     */
    private boolean isFirst = true;

    private void setFragment() {
        mTitle.setText("报名");
        mBack.setVisibility(View.GONE);

        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        fragments.add(new ApplyAllFragment());
        fragments.add(new ApplyHaveFragment());
        fragments.add(new ApplyingFragment());
        fragments.add(new ApplyFinishFragment());

        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        mTitles.clear();
        // Titles go in the same order as the fragments added above, and the adapter pairs them by
        // index, so the first tab reads 全部 over ApplyAllFragment.
        mTitles.add("全部");
        mTitles.add("已报名");
        mTitles.add("进行中");
        mTitles.add("已完成");
        fragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, mTitles);
        mViewpager.setAdapter(fragmentAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, which with
        // four pages keeps all of them, so switching tabs does not rebuild them.
        mViewpager.setOffscreenPageLimit(3);
        //绑定
        mTableLayout.setupWithViewPager(mViewpager);
        // Runs after setupWithViewPager, because the tab views it adjusts are created when the
        // tabs are set up from the pager.
        setIndicator(mTableLayout, 20, 20);
    }

    /**
     * 通过反射取得 TabLayout 的 slidingTabIndicator，给每个 tab 设置左右边距（单位 dp）
     */
    private void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp become pixels through the system display density: 20 dp at a density of 2.0 gives 40
        // px, truncated by the int cast.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes all tabs share the strip's width equally, each inset by
            // the margins after its own padding was dropped.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_apply;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirst) {
            setFragment();
            isFirst = false;
        }

    }
}
