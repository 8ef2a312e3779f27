/*
 * Shows a pull-to-refresh list of jobs that match a keyword and category, first from the launching
 * intent and then from the search box. initView wires the list, adapter and search inputs, and
 * initData creates the presenter, sends the first request and hooks refresh and load-more to it.
 * Every request goes through setJobListParams, which rewrites the shared params map from the
 * current keywords, catid and page fields, so callers set those fields first. Results arrive
 * through showInitData, showRefreshData or showLoadData, each parsing the data array with Gson
 * into jobList and telling the refresh layout whether more pages remain.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListActivity extends BaseActivity implements LoadMoreContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_text)
    EditText mSearchText;
    @BindView(R.id.search)
    TextView mSearch;
    private LoadMorePresenter mLoadMorePresenter;
    private JobListAdapter jobAdapter;
    /**
     * Backing list given to the adapter; each handler below changes it in place and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<JobBean> jobList;
    /**
     * One map reused for every request; it is created in initView and refilled by
     * setJobListParams, so initView has to run before initData builds the first request.
     */
    private HashMap<String, String> params;
    /**
     * Page number sent with the next request; refresh and new searches reset it to Constants.PAGE,
     * load-more adds one, and a failed load-more takes the one back.
     */
    private int page = Constants.PAGE;
    /**
     * Expected rows per page; a response with fewer rows than this is taken as the last page.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Category id from the intent extra, sent unchanged with every request; it is null if the
     * extra is absent.
     */
    private String catid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent=getIntent();
        // Starting keywords come from the intent and are replaced whenever the user runs a new
        // search.
        keywords=intent.getStringExtra("keywords");
        catid=intent.getStringExtra("catid");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {finish();}
        });
        if (params == null) {
            params = new HashMap<>();
        }
        jobList = new ArrayList<>();
        jobAdapter = new JobListAdapter(R.layout.item_job, jobList, mContext);
        jobAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(jobAdapter);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input only shows a toast; no request is sent and the
                // previous results stay.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(  mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                keywords = mSearchText.getText().toString().trim();
                if (mRefreshLayout != null) {
                    // A new search starts from the first page, so the no-more-data flag left by
                    // the previous results is cleared and page is reset before the params are
                    // rebuilt.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setJobListParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action, and also any action id equal to
                // KeyEvent.ACTION_DOWN, with the same steps as the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == KeyEvent.ACTION_DOWN) {
                    if (mSearchText.getText().toString().trim() == null || "".equals(mSearchText.getText().toString().trim())) {
                        Toast.makeText(  mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning true marks the action handled after the toast.
                        return true;
                    }
                    keywords = mSearchText.getText().toString().trim();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setJobListParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
                }
                // After a search the method returns false, so the default editor handling for the
                // action still runs.
                return false;
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // The presenter is created here, not in initView, and the search listeners set up there
        // call it.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Builds params for the first request from the intent's keywords and catid at page
        // Constants.PAGE.
        setJobListParams();
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        mLoadMorePresenter.initData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                // Pull-to-refresh restarts from the first page and clears the no-more-data flag so
                // load-more works again.
                page = Constants.PAGE;
                setJobListParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; for example page 2 becomes 3 here and, if that
                // request fails, showLoadData sets it back to 2.
                page = page + 1;
                setJobListParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        });

    }

    /**
     * Clears the map first so no value from an earlier request survives, then writes all eight
     * keys; page and page size are sent as decimal strings, and keywords or catid may be null.
     */
    private void setJobListParams() {
        params.clear();
        // The city is looked up from AppInfo on every call.
        params.put("city", AppInfo.getInstance(mContext).getDefaultLocationId());
        params.put("keywords",keywords);
        params.put("catid",catid);
        params.put("zone", "");
        params.put("balance", "");
        params.put("orders", "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    public void showInitData(JSONObject result) {
        try {
            // An errcode of "0" is the success case in all three handlers; a missing errcode or
            // data key makes get throw JSONException, which here is only logged.
            String errorCode = result.get("errcode").toString();
            if ("0".equals(errorCode)) {
                Object data = result.get("data");
                // An empty string for data returns early and leaves the list as it was.
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<JobBean>>() {}.getType();
                List<JobBean> list = gson.fromJson(data.toString(), type);
                if (list == null) {
                    return;
                }
                // Replaces any rows already shown, so a repeat initial load does not duplicate
                // them.
                if (jobList.size() > 0) {
                    jobList.clear();
                }
                jobList.addAll(list);
                jobAdapter.notifyDataSetChanged();
                // Example: with a page size of 10 and 7 rows returned, 7 < 10 marks the end, so
                // the layout reports no more data.
                if (list.size() < pageSize && mRefreshLayout != null) {
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject result) {
        try {
            String errorCode = result.get("errcode").toString();
            if ("0".equals(errorCode)) {
                Object data = result.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing found: the list is empty now.
                    jobList.clear();
                    jobAdapter.notifyDataSetChanged();
                    // The refresh ends in the no-more-data state, since an empty result has no
                    // further pages.
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<JobBean>>() {}.getType();
                List<JobBean> list = gson.fromJson(data.toString(), type);
                if (list == null) {
                    return;
                }
                // Refresh always clears before adding, since it starts again from the first page.
                jobList.clear();
                jobList.addAll(list);
                jobAdapter.notifyDataSetChanged();
                // A short page both marks no more data and ends the refresh in that state; a full
                // page ends the refresh normally so load-more stays available.
                if (list.size() < pageSize) {
                    if (mRefreshLayout != null){
                        mRefreshLayout.setNoMoreData(true);
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                } else {
                    if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                }
            } else {
                // A non-zero errcode ends the refresh as failed and keeps the rows already shown.
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is treated like a server error: the refresh ends as failed.
            if (mRefreshLayout != null)
                mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject result) {
        try {
            String errorCode = result.get("errcode").toString();
            if ("0".equals(errorCode)) {
                Object data = result.get("data");
                // No data on a load-more means the previous page was the last; page keeps its
                // increased value here.
                if (data == null || "".equals(data)) {
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<JobBean>>() {}.getType();
                List<JobBean> list = gson.fromJson(data.toString(), type);
                if (list == null) {
                    return;
                }
                // Appends rather than replaces, so rows from earlier pages stay above the new
                // ones.
                jobList.addAll(list);
                jobAdapter.notifyDataSetChanged();
                // Same end-of-list rule as refresh: fewer rows than pageSize finishes load-more
                // with no more data.
                if (list.size() < pageSize) {
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMore();
                }
            } else {
                page = page - 1; // the same page again on the next load-more
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // As with a server error, the page increment is undone so the next load-more repeats
            // this page.
            page = page - 1;
            if (mRefreshLayout != null)
                mRefreshLayout.finishLoadMore(false);
        }
    }
    /**
     * Search text sent with each request; set from the intent extra in initView and replaced by
     * each new search.
     */
    private String keywords;

}
