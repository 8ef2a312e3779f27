/*
 * Hosts the main four-tab screen: a ViewPager of home, job, apply and mine fragments, driven by a
 * bottom bar of four clickable layouts that each hold an icon and a label. onCreate sets the
 * layout, registers with EventBus, binds the views and builds the pager. It then asks
 * CommonUsePresenter for version data, whose JSON is handled in showData and may open
 * UpgradeDialog. Tab clicks only move the pager, and the page-change listener is the one place
 * that restyles the bar and the status bar. The screen closes on an EventMainActivityFinish event,
 * or when the exit dialog started from the back key returns result 10086.
 */
package com.velmerio.zhidebang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velmerio.zhidebang.adapters.FragmentAdapter;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.RequestUrls;
import com.velmerio.zhidebang.beans.VersionBean;
import com.velmerio.zhidebang.beans.eventbus.EventMainActivityFinish;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.APKVersionCodeUtils;
import com.velmerio.zhidebang.utils.StatusBarUtil;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.dialogs.UpgradeDialog;
import com.velmerio.zhidebang.views.fragments.ApplyFragment;
import com.velmerio.zhidebang.views.fragments.HomeFragment;
import com.velmerio.zhidebang.views.fragments.JobFragment;
import com.velmerio.zhidebang.views.fragments.MineFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements CommonUseContract.View{
    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by
     * unbinder.unbind in onDestroy, so they are usable only between those two calls.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.home_layout)
    LinearLayout mHomeLayout;
    @BindView(R.id.job_layout)
    LinearLayout mJobLayout;
    @BindView(R.id.apply_layout)
    LinearLayout mApplyLayout;
    @BindView(R.id.mine_layout)
    LinearLayout mMineLayout;
    @BindView(R.id.home_icon)
    ImageView mHomeIcon;
    @BindView(R.id.home_text)
    TextView mHomeText;
    @BindView(R.id.job_icon)
    ImageView mJobIcon;
    @BindView(R.id.job_text)
    TextView mJobText;
    @BindView(R.id.apply_icon)
    ImageView mApplyIcon;
    @BindView(R.id.apply_text)
    TextView mApplyText;
    @BindView(R.id.mine_icon)
    ImageView mMineIcon;
    @BindView(R.id.mine_text)
    TextView mMineText;
    /**
     * Pages in tab order: index 0 home, 1 job, 2 apply, 3 mine. The indexes used in onPageSelected
     * and in the click listeners must match this order.
     */
    private List<Fragment> list;
    private FragmentAdapter adapter;
    /**
     * Handle returned by ButterKnife.bind; onDestroy calls it to clear the bound view fields.
     */
    public Unbinder unbinder;
    /**
     * This activity itself, kept so the anonymous listeners and the presenter can use it as a
     * Context.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stays registered until onDestroy unregisters it, so onMoonEvent can arrive at any point
        // in between.
        EventBus.getDefault().register(this);
        // Matches the page-0 style in onPageSelected, because the listener does not fire for the
        // starting page.
        StatusBarUtil.setStatusBarTranslucent(MainActivity.this,true,false,getResources().getColor(R.color.white));
        // Must be set before initView and iniData, whose listeners and presenter use it.
        mContext = this;
        // Needs setContentView first, because the bound views are looked up in the window's view
        // tree.
        unbinder = ButterKnife.bind(this);
        initView();
        iniData();
    }

    /**
     * Starts the version check once per creation. The presenter gets this activity as its contract
     * view, and showData below handles the JSON that comes back.
     */
    private void iniData() {
        CommonUsePresenter versionPresenter = new CommonUsePresenter(mContext,this);
        versionPresenter.contract(RequestUrls.android, false, null, "get");
    }

    protected void initView() {
        setFragment();
    }
    /**
     * Builds the four pages and wires the tab bar. It runs from initView after binding, since it
     * touches every bound view.
     */
    private void setFragment() {
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(new HomeFragment());
        list.add(new JobFragment());
        list.add(new ApplyFragment());
        list.add(new MineFragment());
        adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        mViewpager.setAdapter(adapter);
        // Page 0 is selected before the listener is attached, so onPageSelected is not called for
        // it and the starting bar look is not set here.
        mViewpager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps every other page alive from any position. For
        // example, from page 0 pages 1 to 3 stay, so no fragment is destroyed and recreated on a
        // swipe.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0){
                    StatusBarUtil.setStatusBarTranslucent(MainActivity.this,true,false,getResources().getColor(R.color.white));
                    mHomeIcon.setImageResource(R.mipmap.icon_home_on);
                    mJobIcon.setImageResource(R.mipmap.icon_job_off);
                    mApplyIcon.setImageResource(R.mipmap.icon_apply_off);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_off);
                    mHomeText.setTextColor(getResources().getColor(R.color.main_selected));
                    mJobText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mApplyText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mMineText.setTextColor(getResources().getColor(R.color.main_unselected));
                }else if (i == 1){

                    StatusBarUtil.setStatusBarTranslucent(MainActivity.this,true,false,getResources().getColor(R.color.white_ec));
                    mHomeIcon.setImageResource(R.mipmap.icon_home_off);
                    mJobIcon.setImageResource(R.mipmap.icon_job_on);
                    mApplyIcon.setImageResource(R.mipmap.icon_apply_off);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_off);
                    mHomeText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mJobText.setTextColor(getResources().getColor(R.color.main_selected));
                    mApplyText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mMineText.setTextColor(getResources().getColor(R.color.main_unselected));

                }else if (i == 2){

                    StatusBarUtil.setStatusBarTranslucent(MainActivity.this,true,false,getResources().getColor(R.color.white_ec));
                    mHomeIcon.setImageResource(R.mipmap.icon_home_off);
                    mJobIcon.setImageResource(R.mipmap.icon_job_off);
                    mApplyIcon.setImageResource(R.mipmap.icon_apply_on);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_off);
                    mHomeText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mJobText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mApplyText.setTextColor(getResources().getColor(R.color.main_selected));
                    mMineText.setTextColor(getResources().getColor(R.color.main_unselected));

                }else if (i == 3){

                    StatusBarUtil.setStatusBarTranslucent(MainActivity.this,true,true,getResources().getColor(R.color.transparent));
                    mHomeIcon.setImageResource(R.mipmap.icon_home_off);
                    mJobIcon.setImageResource(R.mipmap.icon_job_off);
                    mApplyIcon.setImageResource(R.mipmap.icon_apply_off);
                    mMineIcon.setImageResource(R.mipmap.icon_mine_on);
                    mHomeText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mJobText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mApplyText.setTextColor(getResources().getColor(R.color.main_unselected));
                    mMineText.setTextColor(getResources().getColor(R.color.main_selected));

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tab clicks only change the pager item; the visual update happens in onPageSelected.
        mHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(0);
            }
        });
        mJobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(1);
            }
        });
        mApplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply tab needs a session: a null or empty access token or uid opens
                // LoginActivity instead of switching pages. TextUtils.isEmpty already returns true
                // for null, so each pair of checks acts as one.
                if (AppInfo.getInstance(mContext).getAccess_token() == null ||
                        TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) ||
                        AppInfo.getInstance(mContext).getUid() == null ||
                        TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }else {
                    mViewpager.setCurrentItem(2);
                }
            }
        });
        mMineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(3);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so finish() runs on the UI thread whichever
     * thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventMainActivityFinish event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens SureCancelDialog with its title, confirm and cancel texts passed as
        // extras. The answer comes back in onActivityResult under request code 10010.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(mContext, SureCancelDialog.class);
            intent.putExtra("title","\u786e\u8ba4\u9000\u51fa\u5417\uff1f");
            intent.putExtra("sure","\u786e\u5b9a");
            intent.putExtra("cancel","\u53d6\u6d88");
            startActivityForResult(intent,10010);
            // Consumed: only the dialog's answer closes this screen (onActivityResult).
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
        // Clears every bound view field, so listeners must not touch the views after this point.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the exit dialog returns result 10086. Any other result code
        // leaves it open.
        if (requestCode == 10010 && resultCode == 10086){
            finish();
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // toString lets both a numeric 0 and the string "0" match. A missing errcode or data
            // key throws JSONException, which is caught below, so no dialog appears.
            if ("0".equals(jsonObject.get("errcode").toString())){
                JSONObject object = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                VersionBean versionBean = gson.fromJson(object.toString(),VersionBean.class);
                // This is plain inequality, not an ordering: any difference between the installed
                // version name and the server's appVersion, older or newer, opens UpgradeDialog. A
                // null appVersion also counts as different.
                if (!APKVersionCodeUtils.getVerName(mContext).equals(versionBean.getAppVersion())){
                    //版本更新提示框
                    Intent intent = new Intent(mContext, UpgradeDialog.class);
                    intent.putExtra("version",versionBean.getAppVersion());
                    intent.putExtra("desc",versionBean.getUpdateDesc());
                    intent.putExtra("size",versionBean.getApksize());
                    intent.putExtra("url",versionBean.getLink());
                    startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
