/*
 * Shows three onboarding pages as fragments in a ViewPager, with three dot images beneath.
 * onPageSelected marks the dot of page 0 or 1 as selected and the other dots as normal, and hides
 * the whole dot row on the third page. Tapping a dot moves the pager to that dot's page.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.FragmentAdapter;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.views.fragments.GuideOneFragment;
import com.velmerio.zhidebang.views.fragments.GuideThreeFragment;
import com.velmerio.zhidebang.views.fragments.GuideTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页Activity
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.dot_layout)
    LinearLayout mDotLayout;
    @BindView(R.id.one)
    ImageView mOne;
    @BindView(R.id.two)
    ImageView mTwo;
    @BindView(R.id.three)
    ImageView mThree;

    /**
     * Order sets the pager order: index 0, 1 and 2 match the positions checked in onPageSelected
     * and the dots mOne, mTwo and mThree.
     */
    private List<Fragment> fragments;
    private FragmentAdapter fragmentAdapter;

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        if(fragments == null){
            fragments = new ArrayList<>();
        }

        GuideOneFragment guideOneFragment = new GuideOneFragment();
        GuideTwoFragment guideTwoFragment = new GuideTwoFragment();
        GuideThreeFragment guideThreeFragment = new GuideThreeFragment();

        fragments.add(guideOneFragment);
        fragments.add(guideTwoFragment);
        fragments.add(guideThreeFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        mViewpager.setAdapter(fragmentAdapter);
        // A limit of 2 with three pages keeps every fragment alive whichever page is showing, so
        // swiping back does not rebuild pages.
        mViewpager.setOffscreenPageLimit(2);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 set one selected dot and two normal ones and make the row
                // visible again, which undoes the hiding done on position 2.
                if (position == 0){
                    mOne.setImageResource(R.mipmap.image_guide_dot_selected);
                    mTwo.setImageResource(R.mipmap.image_guide_dot_normal);
                    mThree.setImageResource(R.mipmap.image_guide_dot_normal);
                    mDotLayout.setVisibility(View.VISIBLE);

                }else if (position == 1){
                    mOne.setImageResource(R.mipmap.image_guide_dot_normal);
                    mTwo.setImageResource(R.mipmap.image_guide_dot_selected);
                    mThree.setImageResource(R.mipmap.image_guide_dot_normal);
                    mDotLayout.setVisibility(View.VISIBLE);

                }else if (position == 2){
                    // On the last page the dot row is hidden as a whole, so the dot images are
                    // left unchanged here.
                    mDotLayout.setVisibility(View.GONE);


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The dots also act as navigation: each click selects its page, which in turn fires
        // onPageSelected and updates the dots.
        mOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(0);
            }
        });

        mTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(1);
            }
        });


        mThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(2);
            }
        });

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

}
