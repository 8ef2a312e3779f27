/*
 * A two-tab screen: a ViewPager holds RecruitingFragment at index 0 and RecruitHaveFragment at
 * index 1, under a header with two tabs and a search icon. Tapping a tab only sets the pager's
 * current item. The page change listener then recolors the tab texts and shows one underline, so
 * taps and swipes both keep the header in step with the page. The search icon opens
 * SearchListJobActivity, and initData does nothing.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.FragmentAdapter;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.views.activities_mer.SearchListJobActivity;

import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends BaseFragment {


    @BindView(R.id.recruit_ing_text)
    TextView mRecruitIngText;
    @BindView(R.id.recruit_ing_line)
    View mRecruitIngLine;
    @BindView(R.id.recruit_ing_layout)
    LinearLayout mRecruitIngLayout;
    @BindView(R.id.recruit_finish_text)
    TextView mRecruitFinishText;
    @BindView(R.id.recruit_finish_line)
    View mRecruitFinishLine;
    @BindView(R.id.recruit_finish_layout)
    LinearLayout mRecruitFinishLayout;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private FragmentAdapter fragmentAdapter;
    /**
     * The order of this list sets the page indexes; 0 and 1 must match the checks in
     * onPageSelected and the two tab listeners.
     */
    private List<Fragment> fragments;
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recruit;
    }
    @Override
    protected void initViews() {
        setFragment();
        mRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SearchListJobActivity.class);
            }
        });
    }

    /**
     * Creates the list only if it is missing, then appends both pages to it.
     */
    private void setFragment() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(new RecruitingFragment());//招聘中
        fragments.add(new RecruitHaveFragment());//招聘结束
        // The pages are nested fragments, so they go through this fragment's child manager rather
        // than the activity's.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),fragments);
        mViewpager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 1 keeps the other page alive while either one is shown.
        mViewpager.setOffscreenPageLimit(1);// 1个缓存页
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The selected tab gets white text and a visible underline, and the other gets
                // white_f5 text. Its line is set to INVISIBLE, which keeps its space in the
                // layout. This listener runs only when the page changes, so it does not set the
                // header's starting look.
                if (position == 0) {
                    mRecruitIngText.setTextColor(mResources.getColor(R.color.white));
                    mRecruitIngLine.setVisibility(View.VISIBLE);
                    mRecruitFinishText.setTextColor(mResources.getColor(R.color.white_f5));
                    mRecruitFinishLine.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    mRecruitIngText.setTextColor(mResources.getColor(R.color.white_f5));
                    mRecruitIngLine.setVisibility(View.INVISIBLE);
                    mRecruitFinishText.setTextColor(mResources.getColor(R.color.white));
                    mRecruitFinishLine.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mRecruitIngLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not restyle the tabs itself; onPageSelected does that once the page
                // changes.
                mViewpager.setCurrentItem(0);
            }
        });
        mRecruitFinishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void initData() {

    }
}
