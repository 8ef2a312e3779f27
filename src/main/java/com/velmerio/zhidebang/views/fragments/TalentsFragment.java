/*
 * Shows the talent list in pages, under a toolbar whose right icon opens the talent search screen.
 * initViews builds the shared TalentsAdapter over localList, and initData requests the first page
 * and wires pull-to-refresh and load-more through LoadMorePresenter. Replies arrive in
 * showInitData, showRefreshData or showLoadData, which replace or extend localList in place, with
 * no row selection.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Intent;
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
import com.velmerio.zhidebang.adapters.TalentsAdapter;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.TalentsBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.views.activities_mer.SearchListTalentsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘人才库列表
 */
public class TalentsFragment extends BaseFragment implements LoadMoreContract.View {
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The list the adapter displays; loads clear, fill or append to it in place so the adapter
     * keeps seeing current rows.
     */
    private List<TalentsBean> localList;
    private TalentsAdapter mMyAdapter;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Next page to request; load-more raises it before sending and lowers it on failure, refresh
     * resets it to Constants.PAGE.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;

    private HashMap<String, String> params;

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle_toolbar_merchant;
    }

    @Override
    protected void initViews() {
        mTitle.setText("人才库");
        mRightIcon.setVisibility(View.VISIBLE);

        // Created only when absent, so the list and params survive another initViews on the same
        // instance.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        // Uses the adapter from the adapters package, which has no selection state here.
        mMyAdapter = new TalentsAdapter(mContext, localList, R.layout.item_talents);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);

        mRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchListTalentsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds params from the current page right before each list request; it needs params from
     * initViews.
     */
    private void setParams() {
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    protected void initData() {

        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        setParams();
        // The first reply lands in showInitData, which finishes no refresh or load-more animation.
        mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
        // 集成刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Re-enables load-more that an earlier short page disabled, then restarts from
                    // the first page.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });
        // 集成加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending; showLoadData lowers it again on failure, e.g. 4 back to
                // 3, so the same page is asked for next time.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });
    }


    /**
     * Replaces the list with the first page on errcode "0"; empty data, another errcode or a JSON
     * error leave it unchanged.
     */
    @Override
    public void showInitData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                Object object = jresult.get("data");
                if (object == null || "".equals(object)) {
                    return;
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // TalentsBean objects.
                Type listType = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(object.toString(), listType);
                if (list != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // Fewer rows than pageSize means the last page arrived, so load-more is
                    // switched off.
                    if (list.size() < pageSize) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it replaces the rows and ends the refresh; a non-zero errcode or JSON error keeps
     * the rows and ends it as failed.
     */
    @Override
    public void showRefreshData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                Object object = jresult.get("data");
                if (object == null || "".equals(object)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(object.toString(), listType);
                if (list != null) {
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A short page disables load-more while finishing; a full page finishes
                    // normally so paging can continue.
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
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * Appends the next page to localList and ends load-more, disabling it when the page is short
     * or empty.
     */
    @Override
    public void showLoadData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                Object object = jresult.get("data");
                // Empty data means the previous page was the last.
                if (object == null || "".equals(object)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(object.toString(), listType);
                if (list != null) {
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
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
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable reply rolls page back just like a non-zero errcode.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

}
