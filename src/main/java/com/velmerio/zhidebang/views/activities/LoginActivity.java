/*
 * Login screen with two tabs, code login and password login, each held as a fragment in a
 * ViewPager. The TabLayout is linked to the pager so that tab titles and swipes stay in step.
 */
package com.velmerio.zhidebang.views.activities;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.TabFragmentAdapter;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.views.fragments.LoginByCodeFragment;
import com.velmerio.zhidebang.views.fragments.LoginByPasswordFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.table_layout)
    TabLayout mTableLayout;

    private List<Fragment> fragments;
    private TabFragmentAdapter fragmentAdapter;
    private List<String> mTitles;

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        setFragment();
    }

    private void setFragment(){
        // The fragment list is appended to without clearing, while mTitles is cleared first; the
        // two lists must stay in the same order so that tab i shows title i.
        if(fragments == null){
            fragments = new ArrayList<>();
        }
        fragments.add(new LoginByCodeFragment());
        fragments.add(new LoginByPasswordFragment());

        if(mTitles == null){
            mTitles = new ArrayList<>();
        }
        mTitles.clear();
        mTitles.add("验证码登录");
        mTitles.add("密码登录");

        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),fragments,mTitles);
        mViewpager.setAdapter(fragmentAdapter);
        // With two pages, a limit of 1 keeps both fragments alive while switching tabs.
        mViewpager.setOffscreenPageLimit(1);
        mTableLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
