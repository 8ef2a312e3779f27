/*
 * Searches talents by keyword and shows the results page by page in a RecyclerView, with
 * pull-to-refresh and load-more. The search button, the keyboard search action and pull-to-refresh
 * each reset page to Constants.PAGE, rebuild params through setParams and ask LoadMorePresenter
 * for the first page; load-more increments page first. The three show* callbacks parse the "data"
 * array with Gson into the shared localList, which TalentsAdapter displays. A page shorter than
 * pageSize marks the end of the data so load-more stops, and a failed load-more steps page back by
 * one.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.TalentsBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListTalentsActivity extends BaseMerchantActivity implements LoadMoreContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private LoadMorePresenter mLoadMorePresenter;
    private TalentsAdapter mMyAdapter;
    /**
     * Backing list given to TalentsAdapter in initView; the callbacks change it in place and then
     * call notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<TalentsBean> localList;
    /**
     * One map reused for every request; setParams clears and refills it just before each presenter
     * call.
     */
    private HashMap<String, String> params;
    /**
     * Page last requested: reset to Constants.PAGE by a new search or refresh, raised by
     * load-more, and lowered again when load-more fails.
     */
    private int page = Constants.PAGE;
    /**
     * Sent as "pagesize" and also used as the threshold: a returned page with fewer rows than this
     * is taken to be the last one.
     */
    private int pageSize = Constants.PAGE_SIZE;
    @BindView(R.id.search_text)
    EditText mSearchText;
    @BindView(R.id.search)
    TextView mSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        super.initView();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // params must exist before setParams runs from any listener, because setParams writes into
        // it without a null check.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        // The adapter starts over the empty localList, so the empty view shows until a search
        // returns rows.
        mMyAdapter = new TalentsAdapter(mContext, localList, R.layout.item_talents);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty because of trim, so no request is sent.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears a no-more-data state left by an earlier short page, so load-more works
                // again for the new keyword.
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, so a hardware Enter also
                // starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

                    if (mSearchText.getText().toString().trim() == null || "".equals(mSearchText.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
                }
                // False is returned even after a search has been started, so the default
                // editor-action handling still runs.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // The search listeners set up in initView call mLoadMorePresenter, so it has to exist
        // before the first search.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no keyword a refresh only ends the animation; the list keeps what it shows.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshLayout.finishRefresh();
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no keyword load-more just ends, and page is not advanced.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Raised before setParams so the request carries the next page, e.g. from page n
                // to n + 1.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });
    }

    /**
     * Reads the keyword from the field at call time, so text edited after a search is what the
     * next load-more sends.
     */
    private void setParams() {
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("keywords", mSearchText.getText().toString().trim());
    }

    /**
     * Replaces the list with the first page. Nothing changes unless errcode is "0"; data that is
     * null or "" empties the list.
     */
    @Override
    public void showInitData(JSONObject object) {
        try {
            // errcode is compared as text, so a numeric 0 and a string "0" both pass; a missing
            // key throws JSONException, caught below.
            String code = object.get("errcode").toString();
            if ("0".equals(code)) {
                Object obj = object.get("data");
                // Data can come back as an empty string instead of an array: nothing matches the
                // keyword, so the list is emptied.
                if (obj == null || "".equals(obj)) {
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    return;
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic ArrayList<TalentsBean> type
                // that Gson needs to build the list.
                Type type = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                // obj is the parsed JSON value, and toString turns it back into JSON text for
                // Gson.
                List<TalentsBean> list = gson.fromJson(obj.toString(), type);
                if (list == null) {
                    return;
                }
                // Old rows are dropped so the first page replaces the previous search instead of
                // adding to it.
                if (localList.size() > 0) {
                    localList.clear();
                }
                localList.addAll(list);
                mMyAdapter.notifyDataSetChanged();
                // With pageSize 10 and 4 rows returned, load-more is disabled until
                // resetNoMoreData runs on the next search or refresh.
                if (list.size() < pageSize) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject object) {
        try {
            String code = object.get("errcode").toString();
            if ("0".equals(code)) {
                Object obj = object.get("data");
                if (obj == null || "".equals(obj)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(obj.toString(), type);
                if (list == null) {
                    return;
                }
                // A refresh always replaces the rows, even when the list already holds several
                // pages.
                localList.clear();
                localList.addAll(list);
                mMyAdapter.notifyDataSetChanged();
                // Same threshold as the first load: a short page ends the refresh and also blocks
                // load-more.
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
            } else {
                // A non-zero errcode ends the refresh animation marked as failed and leaves the
                // list as it was.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject object) {
        try {
            String code = object.get("errcode").toString();
            if ("0".equals(code)) {
                Object obj = object.get("data");
                // An empty later page adds nothing and stops load-more; page stays at the number
                // just requested.
                if (obj == null || "".equals(obj)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(obj.toString(), type);
                if (list == null) {
                    return;
                }
                // Load-more appends, so after pages 1 and 2 of 10 rows each the list holds 20.
                localList.addAll(list);
                mMyAdapter.notifyDataSetChanged();
                // For example, 3 rows with pageSize 10 means this was the last page, so load-more
                // is finished with no more data.
                if (list.size() < pageSize) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Bad JSON also rolls page back, in the same way as a non-zero errcode.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }
}
