/*
 * Shows the home screen of a job listing app: an ad banner, a header row of category shortcuts and
 * a paged job list inside a pull-to-refresh layout. On start it requests the banner and sets up
 * the empty list. Once location permission is held, it takes one location fix, sends the resulting
 * city to a lookup request, and uses the area id from the answer for the first job-list request.
 * The pull-to-refresh and load-more listeners are attached only in getLocation, so until location
 * starts the list can't be refreshed or paged. All requests share one params map that is cleared
 * and refilled before each call. The page counter moves with refresh, load-more, a newly chosen
 * city and failed loads.
 */
package com.velmerio.zhidebang.views.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.JobListAdapter;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.HomeBannerBean;
import com.velmerio.zhidebang.beans.HomeLocationIdBean;
import com.velmerio.zhidebang.beans.JobBean;
import com.velmerio.zhidebang.contracts.HomeContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.GetLocationIdPresenter;
import com.velmerio.zhidebang.presenters.HomeBannerPresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideDefault;
import com.velmerio.zhidebang.views.activities.ChooseLocationActivity;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;
import com.velmerio.zhidebang.views.activities.JobListActivity;
import com.velmerio.zhidebang.views.activities.SearchActivity;
import com.velmerio.zhidebang.views.activities.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the location listener, the click listener for the shortcut tiles, and the view for
 * three presenters, whose callbacks (showBannerData, showLocationId, showInitData,
 * showRefreshData, showLoadData) carry each server answer back here.
 */
public class HomeFragment extends BaseFragment implements AMapLocationListener, View.OnClickListener, LoadMoreContract.View, HomeContract.View {
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * One request-parameter map reused for every presenter call; setParams, setJobListParams and
     * onLocationChanged each clear it before filling it, so it always holds the parameters of the
     * request built last.
     */
    private HashMap<String, String> params;
    /**
     * Current job-list page: reset to Constants.PAGE on refresh or on a newly chosen city, raised
     * before each load-more and lowered again when that load fails.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    @BindView(R.id.location_name)
    TextView mLocationName;
    @BindView(R.id.location_layout)
    LinearLayout mLocationLayout;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.hot_name)
    TextView mHotName;
    @BindView(R.id.all_layout)
    LinearLayout mAllLayout;
    @BindView(R.id.week_layout)
    LinearLayout mWeekLayout;
    @BindView(R.id.nearly_layout)
    LinearLayout mNearlyLayout;
    @BindView(R.id.reward_layout)
    LinearLayout mRewardLayout;
    @BindView(R.id.table_layout)
    LinearLayout mTableLayout;
    @BindView(R.id.nested_scroll_view)
    AppBarLayout mNestedScrollView;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to JobListAdapter; the show*Data callbacks clear, fill or append to it
     * in place and then notify the adapter.
     */
    private List<JobBean> jobList;
    private JobListAdapter jobAdapter;
    private String[] mPermissionList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * City name shown in the header, taken from the location fix or from the location chooser.
     */
    private String mLocation = "";
    /**
     * Area id sent as the city parameter of job-list requests; empty until showLocationId or
     * onActivityResult sets it.
     */
    private String mLocationId = "";
    private HomeBannerPresenter mHomeBannerPresenter;
    /**
     * Full banner beans, indexed by click position to decide what a tap opens.
     */
    private List<HomeBannerBean> localBannerList;
    /**
     * Only the image paths handed to the banner; filled from the same response and in the same
     * order as localBannerList, so a click position indexes both.
     */
    private ArrayList<String> bannerList;
    private final int CHOOSE_LOCATION_REQUEST = 10020;
    private final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Background location permission as a literal string, added to mPermissionList only in the API
     * 29 case of initViews.
     */
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        initClick();

        // From API 29 on, background location is a separate permission; it is added only on API 29
        // with a target SDK above 28 (from API 30 on it can't be granted together with the others).
        // checkPermission and the permission request both read this array, so it has to be replaced
        // here, before initData runs them.
        if (Build.VERSION.SDK_INT == 29 && mContext.getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            mPermissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    BACKGROUND_LOCATION_PERMISSION
            };
        }
    }

    private void initClick() {
        mAllLayout.setOnClickListener(this);
        mWeekLayout.setOnClickListener(this);
        mNearlyLayout.setOnClickListener(this);
        mRewardLayout.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Made only if absent; initBanner calls setParams right after this, and setParams clears
        // the map, which would fail on null.
        if (params == null)
            params = new HashMap<>();
        // Banner and list are set up before the permission check, so both appear whatever the
        // permission outcome; the first job request waits for the location lookup.
        initBanner();
        initJobList();
        if (checkPermission()) {
            getLocation();
        } else {
            //申请权限
            requestPermissions(mPermissionList, REQUEST_PERMISSION_CODE);
        }
    }

    private void initJobList() {
        if (jobList == null)
            jobList = new ArrayList<>();
        jobAdapter = new JobListAdapter(R.layout.item_job, jobList, mContext);
        // The empty view shows while jobList holds no rows, which is the case until the first
        // job-list answer arrives.
        jobAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(jobAdapter);
        // The header is inflated with the RecyclerView's parent for layout parameters but not
        // attached to it (false), and is then added to the adapter so it scrolls above the job
        // rows.
        addHeadView();
    }

    /**
     * 判断是否有定位权限
     */
    private boolean checkPermission() {
        // Below API 23 there are no runtime permissions, so the loop is skipped and true is
        // returned; otherwise every entry of mPermissionList must be granted, including background
        // location in the API 29 case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < mPermissionList.length; i++) {
                if (ActivityCompat.checkSelfPermission(
                        mContext, mPermissionList[i]
                ) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    private AMapLocationClient locationClient = null;

    /**
     * 初始化定位服务
     */
    private void getLocation() {//初始化定位
        // A new client is created on each call, with this fragment as listener, so fixes arrive in
        // onLocationChanged; onResume checks this field to avoid starting a second one.
        locationClient = new AMapLocationClient(mContext);
        locationClient.setLocationListener(this);
        if (null != locationClient) {
            locationClient.startLocation();
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setJobListParams();
                if (mLoadMorePresenter == null)
                    mLoadMorePresenter = new LoadMorePresenter(mContext, HomeFragment.this);
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
                // The job-list call has already been given the map, so it is refilled with the
                // banner's single num parameter for the banner request.
                setParams();
                if (mHomeBannerPresenter == null)
                    mHomeBannerPresenter = new HomeBannerPresenter(mContext, HomeFragment.this);
                mHomeBannerPresenter.contract("/index.php?g=App&m=Index&a=getIndexAd", false, params, "get");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; showLoadData lowers it again on
                // failure, e.g. page 2 becomes 3 and, if that load fails, goes back to 2.
                page++;
                setJobListParams();
                if (mLoadMorePresenter == null)
                    mLoadMorePresenter = new LoadMorePresenter(mContext, HomeFragment.this);
                mLoadMorePresenter.loadData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        });
    }

    private void initBanner() {
        if (localBannerList == null)
            localBannerList = new ArrayList<>();
        if (bannerList == null)
            bannerList = new ArrayList<>();
        mBanner.setImageLoader(new GlideImageLoader());
        // Slides change every 2000 ms.
        mBanner.setDelayTime(2000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner's app_type picks the action: "2" opens the ad link in
                // WebViewActivity, "3" opens JobDetailsActivity with the banner's app_id as jid,
                // and "1" or any other value does nothing.
                if (!"1".equals(localBannerList.get(position).getApp_type())) {
                    if ("2".equals(localBannerList.get(position).getApp_type())) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("type", "11");
                        intent.putExtra("url", localBannerList.get(position).getAd_link());
                        startActivity(intent);
                    } else if ("3".equals(localBannerList.get(position).getApp_type())) {
                        Intent intent = new Intent(mContext, JobDetailsActivity.class);
                        intent.putExtra("jid", localBannerList.get(position).getApp_id());
                        startActivity(intent);
                    }
                }
            }
        });
        // Banner request sent at start with num set to 1; its answer comes back in showBannerData.
        setParams();
        if (mHomeBannerPresenter == null)
            mHomeBannerPresenter = new HomeBannerPresenter(mContext, HomeFragment.this);
        mHomeBannerPresenter.contract("/index.php?g=App&m=Index&a=getIndexAd", false, params, "get");
    }

    private void setParams() {
        params.clear();
        params.put("num", "1");
    }

    private void setJobListParams() {
        params.clear();
        // City comes from mLocationId. The other filters are sent empty, and page and pagesize are
        // sent as decimal strings.
        params.put("city", "" + mLocationId);
        params.put("keywords", "");
        params.put("catid", "");
        params.put("zone", "");
        params.put("balance", "");
        params.put("orders", "");
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a successful fix (error code 0) is handled; other fixes are ignored and the client
        // keeps running.
        if (aMapLocation.getErrorCode() == 0) {
            mLocation = aMapLocation.getCity();
            //保存定位地时的经纬度
            AppInfo.getInstance(mContext);
            // Latitude is passed before longitude, both as decimal strings.
            AppInfo.saveLongitudeLatitude(mContext, aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
            // The last character of the city name is dropped, e.g. a four-character name keeps its
            // first three; a null or empty city falls back to the fixed default city name.
            if (mLocation != null && !"".equals(mLocation))
                mLocation = mLocation.substring(0, mLocation.length() - 1);
            else
                mLocation = "南京";
            // The map now holds only jscity, the city name sent to the lookup request.
            params.clear();
            params.put("jscity", mLocation);
            mLocationName.setText(mLocation);

            // The lookup's answer arrives in showLocationId; location is then stopped, so only the
            // first successful fix is used.
            GetLocationIdPresenter getLocationIdPresenter = new GetLocationIdPresenter(mContext, this);
            getLocationIdPresenter.contract("/index.php?g=App&m=Index&a=getcityBylocation", false, params, "get");
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The four category tiles open JobListActivity with type "1" to "4"; search opens
        // SearchActivity; the location row opens the chooser, whose result is handled in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.all_layout://全部兼职
                intent = new Intent(mContext, JobListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.week_layout://周末兼职
                intent = new Intent(mContext, JobListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.nearly_layout://附近小时工
                intent = new Intent(mContext, JobListActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.reward_layout://赏金任务
                intent = new Intent(mContext, JobListActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case R.id.search_layout:
                goActivity(SearchActivity.class);
                break;
            case R.id.location_layout:
                goActivityResult(ChooseLocationActivity.class, CHOOSE_LOCATION_REQUEST);
                break;
        }
    }

    private void addHeadView() {
        View view = getLayoutInflater().inflate(R.layout.view_home_recycle_head,
                (ViewGroup) mRecycle.getParent(), false);
        jobAdapter.addHeaderView(view);
    }

    @Override
    public void showBannerData(JSONObject jsonObject) {
        try {
            // errcode is compared as text, so a numeric 0 and the string "0" both pass; a missing
            // key makes get throw JSONException, which is caught below.
            if ("0".equals((jsonObject.get("errcode")).toString())) {
                Object data = jsonObject.get("data");
                // data must be present and not the empty string; its text is then parsed by Gson
                // into a list of banner beans.
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<HomeBannerBean>>() {
                    }.getType();
                    List<HomeBannerBean> list = gson.fromJson(data.toString(), type);
                    // Both banner lists are refilled from the parsed list only when Gson returned
                    // a list; otherwise the old entries stay.
                    if (localBannerList.size() > 0)
                        localBannerList.clear();
                    if (list != null)
                        localBannerList.addAll(list);
                    if (list != null) {
                        if (bannerList.size() > 0)
                            bannerList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            bannerList.add(list.get(i).getAd_file());
                        }
                    }
                    // The banner gets the new paths and restarts, so a refresh replaces the slides
                    // shown.
                    mBanner.setImages(bannerList);
                    mBanner.start();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLocationId(JSONObject jsonObject) {
        try {
            if ("0".equals((jsonObject.get("errcode")).toString())) {
                // getJSONObject throws if data is missing or not an object, so no area id is saved
                // and no job request is sent.
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                HomeLocationIdBean locationIdBean = gson.fromJson(data.toString(), HomeLocationIdBean.class);
                mLocationId = locationIdBean.getAreaid();
                AppInfo.getInstance(mContext);
                // The city name and its area id are saved together as the default location.
                AppInfo.saveDefaultLocation(mContext, mLocation, mLocationId);
                //请求兼职列表
                setJobListParams();
                if (mLoadMorePresenter == null) {
                    mLoadMorePresenter = new LoadMorePresenter(mContext, this);
                }
                // First job-list load for this area; the result comes back in showInitData.
                mLoadMorePresenter.initData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        // The loading dialog comes from the base fragment and is closed whatever the answer is.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        try {
            if ("0".equals((jsonObject.get("errcode")).toString())) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<JobBean>>() {
                    }.getType();
                    List<JobBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        if (jobList.size() > 0)
                            jobList.clear();
                        jobList.addAll(list);
                        jobAdapter.notifyDataSetChanged();
                        // A page shorter than pageSize is the last one, e.g. with a page size of
                        // 10, 7 rows turn off load-more.
                        if (list.size() < pageSize) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject jsonObject) {
        try {
            if ("0".equals((jsonObject.get("errcode")).toString())) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<JobBean>>() {
                    }.getType();
                    List<JobBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        // Refresh replaces the whole list with page one rather than appending to
                        // it.
                        if (jobList.size() > 0)
                            jobList.clear();
                        jobList.addAll(list);
                        jobAdapter.notifyDataSetChanged();
                        // A short page finishes the refresh and also marks that no more pages
                        // exist; a full page finishes it normally, leaving load-more enabled.
                        if (list.size() < pageSize) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setNoMoreData(true);
                                mRefreshLayout.finishRefreshWithNoMoreData();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                } else {
                    // Nothing on page 1: the list is empty now.
                    jobList.clear();
                    jobAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // A non-zero errcode finishes the refresh as failed and leaves the current rows in
                // place.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals((jsonObject.get("errcode")).toString())) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<JobBean>>() {
                    }.getType();
                    List<JobBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        // Load-more appends the new page after the rows already shown.
                        jobList.addAll(list);
                        jobAdapter.notifyDataSetChanged();
                        // Fewer rows than pageSize means this was the last page, so load-more is
                        // closed for good until the next refresh resets it.
                        if (list.size() < pageSize) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                } else {
                    // An empty data value on load-more also ends paging.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Same step-back as for a non-zero errcode, so the next load-more asks for the same
            // page.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's answer with result code 10008 is handled; it carries the new area id
        // and city name as the extras locationId and location.
        if (requestCode == CHOOSE_LOCATION_REQUEST && resultCode == 10008) {
            mLocationId = data.getStringExtra("locationId");
            mLocation = data.getStringExtra("location");
            mLocationName.setText(mLocation);
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
            // A new city starts paging from the first page again, with the no-more-data state
            // cleared.
            page = Constants.PAGE;
            setJobListParams();
            if (mLoadMorePresenter == null) {
                mLoadMorePresenter = new LoadMorePresenter(mContext, HomeFragment.this);
            }
            // Unlike the pull-to-refresh call, this passes true as the second argument; the answer
            // is handled by showRefreshData.
            mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", true, params, "get");
        }
    }

    /**
     * Banner image loader: each path (an ad_file value from bannerList) is loaded by Glide with
     * the project's default image settings into the slide's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .apply(GlideDefault.getInstance().setDefaultImage(1)).into(imageView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission brings up the dialog; if all are granted, location starts.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            } else {
                getLocation();
            }
        }
    }

    /**
     * 确认所有的权限是否都已授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Every result must equal PERMISSION_GRANTED; an empty array passes as all granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // The dialog can't be cancelled: "取消" finishes the host activity, and "设置" opens this
        // app's system settings page, after which onResume checks the permissions again.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(R.string.locationMsg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动当前应用设置页面
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details page to open.
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the app's settings page with location granted there: start it as a grant in
        // the prompt does.
        if (locationClient == null && checkPermission()) {
            getLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is released together with the view.
        if (locationClient != null)
            locationClient.onDestroy();
    }
}
