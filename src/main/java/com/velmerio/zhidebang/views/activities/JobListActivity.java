/*
 * Shows a paged list of jobs from one of four server endpoints, chosen by the "type" intent extra.
 * initView picks the endpoint and title and sets up an adapter over the shared jobList. initData
 * creates params, and getJobList sends the first request through LoadMorePresenter and wires
 * pull-to-refresh and load-more to it. Every request refills the same params map from the page
 * counter and the location held by AppInfo. The show methods parse the reply's "data" array with
 * Gson into JobBean items: the init and load handlers append them to jobList, the refresh handler
 * replaces it, and a page shorter than pageSize marks the end of the data.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.JobListAdapter;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.JobBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.elegant_load.AnimateCallback;
import com.velmerio.zhidebang.elegant_load.EmptyCallback;
import com.velmerio.zhidebang.elegant_load.callback.Callback;
import com.velmerio.zhidebang.elegant_load.core.LoadService;
import com.velmerio.zhidebang.elegant_load.core.LoadSir;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobListActivity extends BaseActivity implements View.OnClickListener, LoadMoreContract.View{

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    protected LoadService loadService;//加载页面
    /**
     * Created once in getJobList and then reused by both the refresh and the load-more listeners.
     */
    private LoadMorePresenter mLoadMorePresenter;

    private HashMap<String,String> params;
    /**
     * The one list the adapter displays; the show methods change it in place and then notify the
     * adapter, so it must stay the same instance that was handed to the adapter.
     */
    private List<JobBean> jobList;

    /**
     * Current page number: it starts at Constants.PAGE, goes back there on refresh, goes up on
     * load-more, and goes down again when a load-more fails.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    private JobListAdapter jobAdapter;

    private String url = "";
    private String title = "";

    private void initLoading(){
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new AnimateCallback())
                .setDefaultCallback(AnimateCallback.class)
                .build()
                .register(JobListActivity.this,new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        //重试按钮的操作逻辑处理
                        initData();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();

        // Type "1" to "4" each pick an endpoint and a title; for example, "2" selects
        // getWeekendJob.
        String type = getIntent().getStringExtra("type");
        if("1".equals(type)){
            url = "/index.php?g=App&m=Job&a=getJobList";
            title = "全部兼职";
        }else if("2".equals(type)){
            url = "/index.php?g=App&m=Job&a=getWeekendJob";
            title = "周末兼职";
        }else if("3".equals(type)){
            url = "/index.php?g=App&m=Job&a=getMapjoblist";
            title = "附近兼职";
        }else if("4".equals(type)){
            url = "/index.php?g=App&m=Job&a=getRewardJob";
            title = "悬赏兼职";
        }
        // For any other type, or a missing extra, url and title stay as empty strings.
        mTitle.setText(title);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        // Built once before the adapter is made, because the adapter keeps this list and later
        // changes to it must reach the screen.
        if(jobList == null){
            jobList = new ArrayList<>();
        }

        jobAdapter = new JobListAdapter(R.layout.item_job,jobList,mContext);
        // The adapter shows this view whenever jobList has no items, for example after a refresh
        // returns nothing.
        jobAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(jobAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before getJobList runs, because setJobListParams clears and fills it without
        // a null check.
        if(params == null){
            params = new HashMap<>();
        }
        getJobList();
    }

    /**
     * Builds the params for the current page, makes the presenter if it does not exist yet, sends
     * the first request, and then sets the handlers that send the later refresh and load-more
     * requests with the same url and params map.
     */
    private void getJobList(){
        setJobListParams();
        if(mLoadMorePresenter == null){
            mLoadMorePresenter = new LoadMorePresenter(mContext,this);
        }
        mLoadMorePresenter.initData(url,true,params,"get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier end-of-data flag so load-more works again, then goes back to
                // the first page before the params are rebuilt.
                mRefreshLayout.resetNoMoreData();
                page = Constants.PAGE;
                setJobListParams();
                mLoadMorePresenter.refreshData(url,false,params,"get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the params are built, so the request asks for the next
                // page; showLoadData lowers it again if the request fails.
                page++;
                setJobListParams();
                mLoadMorePresenter.loadData(url,false,params,"get");
            }
        });
    }

    /**
     * Clears the shared map and refills it for each request. The filters go out as empty strings,
     * latitude and longitude are turned into strings by concatenation, and page and pageSize are
     * sent as decimal text.
     */
    private void setJobListParams(){
        params.clear();
        params.put("city", AppInfo.getInstance(mContext).getDefaultLocationId());
        params.put("keywords", "");
        params.put("catid", "");
        params.put("zone", "");
        params.put("balance", "");
        params.put("orders", "");
        params.put("lat", "" + AppInfo.getInstance(mContext).getLatitude());
        params.put("lng", "" + AppInfo.getInstance(mContext).getLongitude());
        params.put("page", ""+page);
        params.put("pagesize", ""+pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recycle_toolbar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showInitData(JSONObject data) {
        try {
            // Reading errcode through toString accepts both a number 0 and a string "0"; a missing
            // key throws JSONException, which the catch below handles.
            String errcode = data.get("errcode").toString();
            if("0".equals(errcode)){
                Object jobData = data.get("data");
                // Skips the parse when the payload is an empty string instead of an array.
                if(jobData != null && !"".equals(jobData)){
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic type so that Gson builds an ArrayList of
                    // JobBean rather than raw maps.
                    Type type = new TypeToken<ArrayList<JobBean>>(){}.getType();
                    List<JobBean> partJobBean = gson.fromJson(jobData.toString(), type);
                    if(partJobBean != null){
                        jobList.addAll(partJobBean);
                        jobAdapter.notifyDataSetChanged();
                        // If pageSize were 10, a first page of 7 items would mark the end of the
                        // data, so no load-more would be offered.
                        if(partJobBean.size() < pageSize){
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject data) {
        try {
            String errcode = data.get("errcode").toString();
            if("0".equals(errcode)){
                Object jobData = data.get("data");
                if(jobData != null && !"".equals(jobData)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<JobBean>>(){}.getType();
                    List<JobBean> refreshJobBean = gson.fromJson(jobData.toString(), type);
                    if(refreshJobBean != null){
                        // A refresh replaces the list: clearing it first keeps pages from an
                        // earlier scroll out of the new result.
                        jobList.clear();
                        jobList.addAll(refreshJobBean);
                        jobAdapter.notifyDataSetChanged();
                        if(refreshJobBean.size() < pageSize){
                            // Both calls stop the refresh animation and set the end-of-data flag;
                            // a full page instead finishes normally so load-more stays open.
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefreshWithNoMoreData();
                        }else{
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }else{
                    // Nothing on page 1: the list is empty now.
                    jobList.clear();
                    jobAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
            }else{
                // A non-zero errcode ends the refresh as failed and leaves the list as it was.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject data) {
        try {
            String errcode = data.get("errcode").toString();
            if("0".equals(errcode)){
                Object jobData = data.get("data");
                if(jobData != null && !"".equals(jobData)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<JobBean>>(){}.getType();
                    List<JobBean> loadJobBean = gson.fromJson(jobData.toString(), type);
                    if(loadJobBean != null){
                        jobList.addAll(loadJobBean);
                        jobAdapter.notifyDataSetChanged();
                        // A short page ends load-more for good; a full page lets the user pull for
                        // the next one.
                        if(loadJobBean.size() < pageSize){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }else{
                    // An empty payload means there are no more pages.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                // Example: after page 2 has loaded, a pull makes the page 3; if that fails it goes
                // back to 2, so the next pull asks for page 3 again.
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error rolls the counter back in the same way as a non-zero errcode.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }
}
