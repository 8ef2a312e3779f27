/*
 * Shows the merchant's own job postings as a paged list with pull-to-refresh and load-more.
 * initView points the adapter at localList, and initData creates the presenter, requests the first
 * page and registers the refresh and load-more listeners. Each request first sets page and then
 * rebuilds the shared params map with setParams. The presenter replies through showInitData (first
 * load), showRefreshData (pull-down) or showLoadData (pull-up). The first two replace localList
 * and the last appends to it, and each then notifies the adapter.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.velmerio.zhidebang.adapters.PublishFastListAdapter;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.RecruitBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布速招记录
 */
public class PublishFastListActivity extends BaseMerchantActivity implements LoadMoreContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Built over the same localList instance, so the callbacks change that list in place and then
     * call notifyDataSetChanged rather than replacing the adapter's data.
     */
    private PublishFastListAdapter mMyAdapter;
    /**
     * One map reused for every request; setParams clears and refills it before each call.
     */
    private HashMap<String, String> params;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Created in initView and never reassigned, because the adapter keeps this exact reference.
     */
    private List<RecruitBean> localList;
    /**
     * Current page number: reset to Constants.PAGE on init and refresh, raised by load-more, and
     * lowered again when a load-more fails.
     */
    private int page = Constants.PAGE;
    /**
     * Page size sent to the server and also used to detect the last page, since any reply shorter
     * than this means nothing follows.
     */
    private int pageSize = Constants.PAGE_SIZE;

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("发布记录");
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created only if absent, so a second initView keeps the existing map.
        if (params == null) {
            params = new HashMap<>();
        }
        localList = new ArrayList<>();
        mMyAdapter = new PublishFastListAdapter(mContext, localList, R.layout.item_publish_fast_list);
        // The adapter shows this view whenever localList is empty.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager layoutManger = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManger);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Replaces the default divider line with the 10-style drawable between rows.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(dividerItemDecoration);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created once and reused by the first load, refresh and load-more.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // The first load always starts from the base page, whatever a previous load-more left in
        // page.
        page = Constants.PAGE;
        setParams();
        // The reply arrives in showInitData; the same path and "get" method are used by refresh
        // and load-more.
        mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Clears any earlier no-more-data state so load-more works again after the
                    // list reloads.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request is sent; showLoadData lowers it again on an error
                // reply or a parse failure so the same page is retried.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
    }

    /**
     * Builds the query from the current page and pageSize; status and keywords are always sent
     * empty, so the list is not filtered.
     */
    private void setParams() {
        params.clear();
        params.put("status", "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("keywords", "");
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is read as a string, so a numeric 0 and the string "0" both count as
            // success; a missing key throws JSONException and the reply is dropped.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // An empty data value leaves the list as it is on first load, unlike refresh,
                // which clears it.
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                // A TypeToken keeps the generic element type so Gson builds RecruitBean objects
                // rather than maps.
                Type listType = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> list = gson.fromJson(data.toString(), listType);

                if (list != null) {
                    // Replaces rather than appends, so a repeated initData does not duplicate
                    // rows.
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // Example: with pageSize 10, a first page of 7 items marks the end so
                    // load-more stops; exactly 10 leaves load-more enabled.
                    if (list.size() < pageSize && mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace logic as showInitData, but an empty data value empties the list, and this also
     * ends the pull-to-refresh animation, with the no-more-data state when the page is short.
     */
    @Override
    public void showRefreshData(JSONObject jsonObject) {
        try {
            // On success the list is replaced, and every path through the method ends the refresh
            // animation.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> list = gson.fromJson(data.toString(), listType);
                if (list != null) {
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A short page ends the refresh and also sets no-more-data, so pull-up does
                    // not ask for a page that cannot exist.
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
            } else if (mRefreshLayout != null) {
                // A non-zero errcode keeps the current rows and ends the animation as failed.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply also stops the spinner, so the layout does not stay in the
            // refreshing state.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // An empty page means the previous page was the last; page is not lowered here, so
                // the next refresh resets it anyway.
                if (data == null || "".equals(data)) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> list = gson.fromJson(data.toString(), listType);

                if (list != null) {
                    // Appended after the existing rows, and each load-more reply adds one page.
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // Example: with pageSize 10, a third page of 4 items appends those 4 and turns
                    // off further load-more.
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
                page--; // the same page again on the next load-more
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Same rollback as an error reply, so a parse failure does not skip a page.
            page--;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The shared toolbar-plus-list layout, which holds the back, title, recycle and
        // refreshLayout views bound above.
        return R.layout.view_recycle_toolbar_merchant;
    }
}
