/*
 * Hosts the merchant-side home screen: a four-page ViewPager of recruit, message, talents and mine
 * fragments with a matching bottom tab bar, plus a publish control that opens PublishJobDialog. It
 * extends BaseMerchantActivity, which provides the getLayoutId and initView hooks and the
 * inherited mContext and mResources. initView registers with EventBus and builds the pager. Tab
 * clicks only move the pager, and the page-change listener restyles the bar. An
 * EventBusMainMerFinish event closes the screen, and onDestroy unregisters from EventBus.
 */
package com.velmerio.zhidebang;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmerio.zhidebang.adapters.FragmentAdapter;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.beans.eventbus.EventBusMainMerFinish;
import com.velmerio.zhidebang.views.dialogs.PublishJobDialog;
import com.velmerio.zhidebang.views.fragments.MessageFragment;
import com.velmerio.zhidebang.views.fragments.MineMerchantFragment;
import com.velmerio.zhidebang.views.fragments.RecruitFragment;
import com.velmerio.zhidebang.views.fragments.TalentsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//招聘商家端首页

public class MainMerchantActivity extends BaseMerchantActivity {
    /**
     * This class calls no bind itself and keeps no Unbinder. These fields must be filled before
     * initView runs, since setFragment uses all of them.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.recruit_layout)
    LinearLayout mRecruitLayout;
    @BindView(R.id.message_layout)
    LinearLayout mMessageLayout;
    @BindView(R.id.talent_layout)
    LinearLayout mTalentLayout;
    @BindView(R.id.mine_layout)
    LinearLayout mMineLayout;
    @BindView(R.id.recruit_icon)
    ImageView mRecruitIcon;
    @BindView(R.id.recruit_text)
    TextView mRecruitText;
    @BindView(R.id.message_icon)
    ImageView mMessageIcon;
    @BindView(R.id.message_text)
    TextView mMessageText;
    @BindView(R.id.talent_icon)
    ImageView mTalentIcon;
    @BindView(R.id.talent_text)
    TextView mTalentText;
    @BindView(R.id.mine_icon)
    ImageView mMineIcon;
    @BindView(R.id.mine_text)
    TextView mMineText;
    @BindView(R.id.publish_layout)
    LinearLayout mPublishLayout;
    @BindView(R.id.publish_icon)
    ImageView mPublishIcon;
    /**
     * Pages in tab order: 0 recruit, 1 message, 2 talents, 3 mine. The publish control is not a
     * page.
     */
    private List<Fragment> list;
    private FragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above.
        return R.layout.activity_main_merchant;
    }

    @Override
    protected void initView() {
        // Stays registered until onDestroy unregisters it, so onMoonEvent can arrive at any point
        // in between.
        EventBus.getDefault().register(this);
        setFragment();
    }
    private void setFragment() {
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(new RecruitFragment());
        list.add(new MessageFragment());
        list.add(new TalentsFragment());
        list.add(new MineMerchantFragment());
        adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        mViewpager.setAdapter(adapter);
        // Selected before the listener is added, so onPageSelected does not run for the starting
        // page.
        mViewpager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps all fragments alive from any position, so swiping
        // never recreates one.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0){
                    mRecruitIcon.setImageResource(R.mipmap.icon_recruit_on);
                    mMessageIcon.setImageResource(R.mipmap.icon_message_off);
                    mTalentIcon.setImageResource(R.mipmap.icon_talent_off);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_mer_off);
                    // mResources is inherited from BaseMerchantActivity.
                    mRecruitText.setTextColor(mResources.getColor(R.color.main_selected));
                    mMessageText.setTextColor(mResources.getColor(R.color.main_unselected_two));
                    mTalentText.setTextColor(mResources.getColor(R.color.main_unselected_two));
                    mMineText.setTextColor(mResources.getColor(R.color.main_unselected_two));
                }else if (i == 1){

                    mRecruitIcon.setImageResource(R.mipmap.icon_recruit_off);
                    mMessageIcon.setImageResource(R.mipmap.icon_message_on);
                    mTalentIcon.setImageResource(R.mipmap.icon_talent_off);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_mer_off);
                    mRecruitText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mMessageText.setTextColor(mResources.getColor(R.color.main_selected));
                    mTalentText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mMineText.setTextColor(mResources.getColor(R.color.main_unselected));

                }else if (i == 2){

                    mRecruitIcon.setImageResource(R.mipmap.icon_recruit_off);
                    mMessageIcon.setImageResource(R.mipmap.icon_message_off);
                    mTalentIcon.setImageResource(R.mipmap.icon_talent_on);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_mer_off);
                    mRecruitText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mMessageText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mTalentText.setTextColor(mResources.getColor(R.color.main_selected));
                    mMineText.setTextColor(mResources.getColor(R.color.main_unselected));

                }else if (i == 3){

                    mRecruitIcon.setImageResource(R.mipmap.icon_recruit_off);
                    mMessageIcon.setImageResource(R.mipmap.icon_message_off);
                    mTalentIcon.setImageResource(R.mipmap.icon_talent_off);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_mer_on);
                    mRecruitText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mMessageText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mTalentText.setTextColor(mResources.getColor(R.color.main_unselected));
                    mMineText.setTextColor(mResources.getColor(R.color.main_selected));

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tab clicks only change the page; the restyling happens in onPageSelected. No tab here
        // checks for a login first.
        mRecruitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(0);
            }
        });
        mMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(1);
            }
        });
        mTalentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(2);
            }
        });
        mMineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(3);
            }
        });
        // The layout and the icon each get the same listener, so tapping either one opens
        // PublishJobDialog without changing the page.
        mPublishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PublishJobDialog.class);
                startActivity(intent);
            }
        });
        mPublishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PublishJobDialog.class);
                startActivity(intent);
            }
        });
    }
    /**
     * EventBus delivers this on the main thread, so finish() runs on the UI thread whichever
     * thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBusMainMerFinish event) {
         finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
