/*
 * Shows the details of one job, identified by the "jid" string extra. From here the user can share
 * the job, collect it, apply for it, open its location on a map or send a red-packet share. Each
 * onResume and each pull-to-refresh rebuilds the shared params map with setParams and asks
 * CommonUsePresenter for the job-detail endpoint. The reply arrives in showData, which parses it
 * with Gson into a JobDetailsBean, fills the views and caches several values in the mBean* fields.
 * The click handlers read those cached values to build extras for other screens, so taps made
 * before the first reply pass nulls. The collect toggle goes through CollectPresenter and its
 * reply arrives in showCollectResult.
 */
package com.velmerio.zhidebang.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.beans.JobDetailsBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.JobDetailsContract;
import com.velmerio.zhidebang.presenters.CollectPresenter;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.DensityUtil;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.ImageGetterUtils;
import com.velmerio.zhidebang.views.dialogs.JobAgreementDialog;
import com.velmerio.zhidebang.views.dialogs.RedPackageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailsActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View,
        JobDetailsContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.location_layout)
    LinearLayout mLocationLayout;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.collect)
    ImageView mCollect;
    @BindView(R.id.collect_state)
    TextView mCollectState;
    @BindView(R.id.collect_layout)
    LinearLayout mCollectLayout;
    @BindView(R.id.company_logo)
    ImageView mCompanyLogo;
    @BindView(R.id.image_work_flow)
    ImageView mImageWorkFlow;
    @BindView(R.id.red_share)
    ImageView mRedShare;
    @BindView(R.id.to_apply)
    TextView mToApply;
    @BindView(R.id.job_name)
    TextView mJobName;
    @BindView(R.id.day_money)
    TextView mDayMoney;
    @BindView(R.id.cash_deposit)
    TextView mCashDeposit;
    @BindView(R.id.number_people)
    TextView mNumberPeople;
    @BindView(R.id.clean_form)
    TextView mCleanForm;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.apply_num)
    TextView mApplyNum;
    @BindView(R.id.show_html)
    TextView mShowHtml;
    @BindView(R.id.company_name)
    TextView mCompanyName;


    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Request map shared by the detail fetch and the collect request. Each caller clears it and
     * refills every key right before calling its presenter, so no key from one request carries
     * into the other.
     */
    private HashMap<String, String> params;

    /**
     * Job id taken from the launching intent. It is sent with every request and forwarded to each
     * screen started from here.
     */
    private String mJid;

    private CollectPresenter mCollectPresenter;
    private String mBeanTitle;
    private String mBeanDayMoney;
    private String mBeanCashDeposit;
    private String mBeanNumPeople;
    private String mBeanCleanForm;
    private String mBeanLogo;
    private String mBeanCompanyName;
    private String mLatitude;
    private String mLongitude;
    private String rule;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set only by the pull-to-refresh listener, so that only those fetches end the refresh
     * animation in showData. Fetches started from onResume leave it false.
     */
    private boolean isRefresh = false;
    @BindView(R.id.job_date)
    TextView mJobDate;
    @BindView(R.id.job_time)
    TextView mJobTime;

    private ApplyAdapter mApplyAdapter;
    /**
     * The same list instance is given to mApplyAdapter, so showData changes it in place and then
     * notifies the adapter instead of creating a new adapter.
     */
    private List<JobDetailsBean.ApplyUserBean> applyList;
    /**
     * Starts at 0 and changes only when a reply carries a non-empty reward. An empty or missing
     * reward keeps the previous value, and with it the red-share button's visibility.
     */
    private double reward = 0;

    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * checkPermission requires both of these to be granted before the map screen opens.
     */
    private String[] needPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_details;
    }

    /**
     * Reads the job id and sets up the toolbar, the click listeners and the horizontal applicant
     * list. It also sizes the workflow image.
     */
    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        Intent intent = getIntent();
        mJid = intent.getStringExtra("jid");
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("兼职详情");
        initClick();

        if (applyList == null) {
            applyList = new ArrayList<>();
        }
        mApplyAdapter = new ApplyAdapter(R.layout.item_job_details_apply, applyList, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(mApplyAdapter);

        // Makes the image as wide as the window and keeps a 1080:365 ratio using integer math. For
        // example, a 720-pixel-wide window gives 720*365/1080 = 243 pixels of height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageWorkFlow.getLayoutParams();
        layoutParams.width = DensityUtil.getWindowWidth((Activity) mContext);
        layoutParams.height = DensityUtil.getWindowWidth((Activity)mContext)*365/1080;
        mImageWorkFlow.setLayoutParams(layoutParams);
    }

    private void initClick() {
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mCollectLayout.setOnClickListener(this);
        mToApply.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mRedShare.setOnClickListener(this);
    }

    /**
     * Creates the detail presenter. onResume and the refresh listener both call it, so it has to
     * exist before the first onResume.
     */
    @Override
    protected void initData() {
        super.initData();
        if (params == null) {
            params = new HashMap<>();
        }
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is set before the request so that showData knows to call finishRefresh.
                isRefresh = true;
                setParams();
                mCommonUsePresenter.contract("/index.php?g=App&m=Job&a=jobDetail", false, params, "get");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setParams();
        mCommonUsePresenter.contract("/index.php?g=App&m=Job&a=jobDetail", false, params, "get");
    }

    /**
     * Latitude and longitude come from the AppInfo singleton at call time. "aid" is always sent as
     * an empty string.
     */
    private void setParams() {
        params.clear();
        params.put("jid", mJid);
        params.put("lat", AppInfo.getInstance(mContext).getLatitude());
        params.put("lng", AppInfo.getInstance(mContext).getLongitude());
        params.put("aid", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                Intent intentShare = new Intent(mContext, JobPosterActivity.class);
                intentShare.putExtra("jobName", mBeanTitle);
                intentShare.putExtra("dayMoney", mBeanDayMoney);
                intentShare.putExtra("cleanForm", mBeanCleanForm);
                intentShare.putExtra("cashMoney", mBeanCashDeposit);
                intentShare.putExtra("numPeople", mBeanNumPeople);
                intentShare.putExtra("companyLogo", mBeanLogo);
                intentShare.putExtra("companyName", mBeanCompanyName);
                intentShare.putExtra("jid", mJid);
                startActivity(intentShare);
                break;
            // Runs only when checkIsLogin passes. The presenter is created on first use. The
            // shared params now hold only "jid" until the next setParams call.
            case R.id.collect_layout:
                if (checkIsLogin()) {
                    if (mCollectPresenter == null) {
                        mCollectPresenter = new CollectPresenter(mContext, this);
                    }
                    params.clear();
                    params.put("jid", mJid);
                    mCollectPresenter.contract("/index.php?g=App&m=User&a=collectJob", true, params, "post");
                }
                break;
            case R.id.to_apply:
                if (checkIsLogin()) {
                    Intent intent = new Intent(mContext, JobAgreementDialog.class);
                    intent.putExtra("rule", rule);
                    intent.putExtra("cashMoney", mBeanCashDeposit);
                    intent.putExtra("jid", mJid);
                    startActivity(intent);
                }
                break;
            // Needs both location permissions. Otherwise it asks for them with request code 0.
            // This branch does not open the map after the prompt, so the user has to tap again.
            case R.id.location_layout:
                if (checkPermission()) {
                    Intent intentLocation = new Intent(mContext, MapActivity.class);
                    intentLocation.putExtra("latitude", mLatitude);
                    intentLocation.putExtra("longitude", mLongitude);
                    startActivity(intentLocation);
                } else {
                    ActivityCompat.requestPermissions(this, needPermissions, 0);
                }
                break;
            case R.id.red_share:
                Intent redIntent = new Intent(mContext, RedPackageDialog.class);
                redIntent.putExtra("jobName", mBeanTitle);
                redIntent.putExtra("dayMoney", mBeanDayMoney);
                redIntent.putExtra("cleanForm", mBeanCleanForm);
                redIntent.putExtra("cashMoney", mBeanCashDeposit);
                redIntent.putExtra("numPeople", mBeanNumPeople);
                redIntent.putExtra("companyLogo", mBeanLogo);
                redIntent.putExtra("companyName", mBeanCompanyName);
                redIntent.putExtra("jid", mJid);
                // The double is sent as text, for example 12.5 becomes "12.5" and 0 becomes "0.0".
                redIntent.putExtra("reward", reward + "");
                startActivity(redIntent);
                break;
            default:
                break;
        }
    }

    /**
     * A reply whose errcode is not "0" is ignored entirely. In that case the views, the cached
     * fields and the refresh state are left unchanged.
     */
    @Override
    public void showData(JSONObject data) {
        try {
            if ("0".equals(data.get("errcode").toString())) {
                JSONObject jsonObject = data.getJSONObject("data");
                Gson gson = new Gson();
                JobDetailsBean bean = gson.fromJson(jsonObject.toString(), JobDetailsBean.class);

                // Parsing is skipped for a null or empty reward, so the previous value stays in
                // effect.
                if (bean.getReward() != null && !"".equals(bean.getReward())) {
                    reward = Double.parseDouble(bean.getReward());
                }

                if (reward > 0) {
                    mRedShare.setVisibility(View.VISIBLE);
                } else {
                    mRedShare.setVisibility(View.GONE);
                }

                mBeanTitle = bean.getTitle();
                // Joins price and unit into display text. For example, price "150" with unit "h"
                // gives "150元/h".
                mBeanDayMoney = bean.getJob_price() + "元/" + bean.getJob_price_unit();
                mBeanCashDeposit = bean.getDeposit();
                mBeanNumPeople = "招聘人数：" + bean.getNumbers();
                mBeanCleanForm = "结算方式：" + bean.getBalances();
                mBeanLogo = bean.getLogo();
                mBeanCompanyName = bean.getTarget_name();


                mLatitude = bean.getLatitude();
                mLongitude = bean.getLongitude();

                rule = bean.getRules();
                GlideUtil.setImage(mContext, mBeanLogo, mCompanyLogo);
                // Only the title is guarded against null. The other values are shown as they come.
                mJobName.setText(mBeanTitle == null ? "" : mBeanTitle);
                mDayMoney.setText(mBeanDayMoney);
                mCashDeposit.setText(mBeanCashDeposit + "元");
                mNumberPeople.setText(mBeanNumPeople);
                mCleanForm.setText(mBeanCleanForm);
                mDistance.setText(bean.getDistance());
                mAddress.setText(bean.getAddress());
                mApplyNum.setText(bean.getApply_num() + "人已报名");
                // Renders the job description HTML. Embedded images are loaded through
                // MyImageGetter into mShowHtml.
                mShowHtml.setText(Html.fromHtml(bean.getContent_wx(),
                        new ImageGetterUtils.MyImageGetter(this, mShowHtml), null));
                mCompanyName.setText(mBeanCompanyName + "");
                mJobDate.setText("工作日期：" + bean.getWorkdate());
                mJobTime.setText("工作时间：" + bean.getWorkhours());

                // "1" means not collected and "2" means collected. Any other value leaves the icon
                // and label as they were.
                if ("1".equals(bean.getIs_collect())) {
                    mCollect.setImageResource(R.mipmap.icon_collect_off);
                    mCollectState.setText("收藏");
                } else if ("2".equals(bean.getIs_collect())) {
                    mCollect.setImageResource(R.mipmap.icon_collect_on);
                    mCollectState.setText("已收藏");
                }

                // The button is disabled only when the value is "2". Nothing here enables it again
                // on a later reply.
                if ("2".equals(bean.getIs_signed())) {
                    mToApply.setText("已报名");
                    mToApply.setBackgroundResource(R.drawable.select_gray_c_3);
                    mToApply.setClickable(false);
                }

                // Replaces the applicant list in place so that the adapter bound in initView shows
                // the new entries.
                applyList.clear();
                applyList.addAll(bean.getApply_user());
                mApplyAdapter.notifyDataSetChanged();

                if (isRefresh) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    isRefresh = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the collect toggle reply. "data" carries the new state using the same "1"/"2" codes
     * as is_collect. The server's message is toasted only when errcode is "0".
     */
    @Override
    public void showCollectResult(JSONObject data) {
        try {
            if ("0".equals(data.get("errcode").toString())) {
                String s = data.getString("data");
                if ("1".equals(s)) {
                    mCollect.setImageResource(R.mipmap.icon_collect_off);
                    mCollectState.setText("收藏");
                } else if ("2".equals(s)) {
                    mCollect.setImageResource(R.mipmap.icon_collect_on);
                    mCollectState.setText("已收藏");
                }
                Toast.makeText(mContext, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false as soon as any entry in needPermissions is denied. It returns true only when
     * every entry is granted.
     */
    private boolean checkPermission(){
        for (int i = 0; i < needPermissions.length; i++) {
            if(ActivityCompat.checkSelfPermission(this, needPermissions[i])
                    == PackageManager.PERMISSION_DENIED){
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the horizontal applicant row, loading each applicant's head image as a circle.
     */
    public class ApplyAdapter extends BaseQuickAdapter<JobDetailsBean.ApplyUserBean, BaseViewHolder> {

        private Context mContext;

        public ApplyAdapter(int layoutResId, List<JobDetailsBean.ApplyUserBean> data, Context context) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, JobDetailsBean.ApplyUserBean item) {
            ImageView imageView = helper.getView(R.id.image);
            // The image is loaded only when the item layout contains the R.id.image view.
            if (imageView != null) {
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), imageView);
            }
        }
    }
}
