/*
 * Shows the user's job applications fetched from the getUserworks endpoint with status "1", in a
 * RecyclerView inside a SmartRefreshLayout that supports pull-to-refresh and load-more. initViews
 * ties an adapter to localList, onResume reloads page one whenever the access token and uid are
 * both non-empty, and the listeners set in initData reset or advance page before sending params
 * through the LoadMorePresenter. The three show methods parse the reply's data array with Gson and
 * either replace or extend localList, treating a short page as the end of the data. The inner
 * adapter draws each row and, after a successful cancel request, reloads page one through the same
 * shared page, params and presenter.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.ApplyJobBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.map.ToastUtil;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAllFragment extends BaseFragment implements LoadMoreContract.View {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The same list object is handed to the adapter in initViews and afterwards is only cleared or
     * appended to before notifyDataSetChanged, so the adapter keeps seeing its contents.
     */
    private List<ApplyJobBean> localList;
    /**
     * Request parameters rebuilt by setParams before every list request; the adapter's cancel
     * handler reloads with this same map.
     */
    private HashMap<String, String> params;
    private ApplyJobAdapter mMyAdapter;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * page is the page number the next request will send: it goes back to Constants.PAGE on every
     * reload, is raised before each load-more and lowered again when that load fails.
     */
    private int page = Constants.PAGE, pageSize = Constants.PAGE_SIZE;

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle;
    }

    @Override
    protected void initViews() {
        // Both guards keep the existing map and rows if initViews runs again, so a rebuilt adapter
        // starts with the rows already loaded.
        if (null == params)
            params = new HashMap<>();
        if (null == localList)
            localList = new ArrayList<>();
        mMyAdapter = new ApplyJobAdapter(mContext, localList, R.layout.item_apply);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        //列表布局
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        //分割线
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(decoration);
        mRecycle.setAdapter(mMyAdapter);
    }

    /**
     * Rebuilds the map from scratch, so it must run after page changes; status stays "1", and page
     * and pagesize go out as decimal strings, e.g. page 2 becomes "2".
     */
    private void setParams() {
        params.clear();
        params.put("status", "1");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created lazily both here and in initData, so whichever runs first makes
        // it and the other reuses it.
        if (null == mLoadMorePresenter)
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        // Loads only when both the access token and uid are non-empty; otherwise the list keeps
        // whatever it already holds.
        if (!TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) &&
                !TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())) {
            // Clearing an earlier no-more-data mark lets load-more work again after a return to
            // page one.
            if (null != mRefreshLayout) {
                mRefreshLayout.resetNoMoreData();    //设置view为初始状态
            }
            page = Constants.PAGE;
            setParams();
            // An initial load rather than a pull gesture, so no refresh header is in progress and
            // showInitData finishes none.
            mLoadMorePresenter.initData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
        }
    }

    @Override
    protected void initData() {
        if (null == mLoadMorePresenter)
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        // Pull-to-refresh restarts at page one every time, and its reply replaces the whole list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (null != mRefreshLayout) {
                    mRefreshLayout.resetNoMoreData();    //设置view为初始状态
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getUserworks", false,
                        params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before setParams so the request carries the next page, e.g. after
                // page 1 it asks for 2; showLoadData lowers it again if the load fails.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=getUserworks", false,
                        params, "get");
            }
        });
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // toString on the errcode value matches both a numeric 0 and the string "0"; any other
            // code is ignored here. If errcode or data is absent, get throws JSONException, which
            // is caught below.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // Empty-string data means no rows; the early return leaves localList and the
                // no-more-data state as they were.
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {
                }.getType();
                List<ApplyJobBean> list = gson.fromJson(data.toString(), type);
                if (null != list) {
                    // This is page one, so the rows replace the list instead of being appended.
                    if (localList.size() > 0)
                        localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A short first page means nothing further is available: with a page size of
                    // 10, receiving 7 rows turns off load-more, while a full 10 leaves it on.
                    if (list.size() < pageSize) {
                        if (null != mRefreshLayout) {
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
    public void showRefreshData(JSONObject jsonObject) {
        try {
            // A nonzero errcode or a JSON error ends the refresh header as failed, so the spinner
            // does not stay open.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {
                }.getType();
                // The data value's JSON text is parsed as an array of ApplyJobBean; a null result
                // leaves the list and header as they are.
                List<ApplyJobBean> list = gson.fromJson(data.toString(), type);
                if (null != list) {
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize both marks no more data and ends the refresh in
                    // one step; a full page only ends the refresh.
                    if (list.size() < pageSize) {
                        if (null != mRefreshLayout) {
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefreshWithNoMoreData();//完成刷新并标记没有更多数据
                        }
                    } else {
                        if (null != mRefreshLayout)
                            mRefreshLayout.finishRefresh();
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

    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // Empty data on a later page ends paging without touching the list.
                if (data == null || "".equals(data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {
                }.getType();
                List<ApplyJobBean> list = gson.fromJson(data.toString(), type);
                if (null != list) {
                    // A later page, so its rows are appended after those already shown.
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // With a page size of 10, getting 4 rows shows them and marks the footer as
                    // finished; getting 10 keeps load-more available.
                    if (list.size() < pageSize) {
                        if (null != mRefreshLayout)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据了
                    } else {
                        if (null != mRefreshLayout)
                            mRefreshLayout.finishLoadMore();
                    }
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The same rollback as the errcode branch: if page 3 was requested and the reply
            // failed to parse, page returns to 2, so the next load-more asks for 3 again.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * A non-static inner class, so showData can reach the fragment's page, params, setParams and
     * mLoadMorePresenter; its own mContext field shadows the fragment's.
     */
    public class ApplyJobAdapter extends BaseQuickAdapter<ApplyJobBean, BaseViewHolder> implements CommonUseContract.View {

        private Context mContext;

        public ApplyJobAdapter(Context context, List<ApplyJobBean> data, int layoutResId) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ApplyJobBean item) {
            LinearLayout layout = helper.getView(R.id.layout);
            TextView title = helper.getView(R.id.title);
            TextView state = helper.getView(R.id.state);
            TextView dayMoney = helper.getView(R.id.day_money);
            TextView cashDeposit = helper.getView(R.id.cash_deposit);
            TextView location = helper.getView(R.id.location);
            LinearLayout contact = helper.getView(R.id.contact);
            TextView applyCancel = helper.getView(R.id.apply_cancel);
            LinearLayout hideLayout = helper.getView(R.id.hide_layout);


            if (null != layout) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JobDetailsActivity.class);
                        intent.putExtra("jid", item.getJid());
                        mContext.startActivity(intent);
                    }
                });
            }
            if (null != title) {
                title.setText(item.getTitle());
            }
            if (null != state) {
                state.setText(item.getStatus_name());
            }
            if (null != dayMoney) {
                dayMoney.setText(item.getJob_price() + "元/" + item.getJob_price_unit());
            }
            if (null != cashDeposit) {
                cashDeposit.setText(item.getSalary() + "元");
            }
            if (null != location) {
                location.setText(item.getZone_name());
            }
            // The status string must parse as an integer. Below 3 the action area is shown, and
            // the cancel button only for status 1: status 1 shows both, 2 shows the area without
            // cancel, and 3 or more hides the area.
            if (Integer.parseInt(item.getStatus()) < 3) {
                if (Integer.parseInt(item.getStatus()) == 1) {
                    applyCancel.setVisibility(View.VISIBLE);
                } else {
                    applyCancel.setVisibility(View.GONE);
                }
                hideLayout.setVisibility(View.VISIBLE);
            } else {
                hideLayout.setVisibility(View.GONE);
            }
            // A presenter and a parameter map are created on every bind and captured by the cancel
            // listener; this local params is separate from the fragment's params field.
            CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext, this);
            final HashMap<String, String> params = new HashMap<>();
            if (null != applyCancel) {
                applyCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        params.clear();
                        // This row's aid and jid go with the cancel post; the map is cleared first
                        // so a second tap sends only these two keys.
                        params.put("aid", item.getAid());
                        params.put("jid", item.getJid());
                        commonUsePresenter.contract("/index.php?g=App&m=User&a=jobCancel", true,
                                params, "post");
                    }
                });
            }
            if (null != contact) {
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getLinktel()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public void showData(JSONObject jsonObject) {
            try {
                if ("0".equals(jsonObject.get("errcode").toString())) {
                    ToastUtil.show(mContext, jsonObject.get("msg") + "");
                    if (null != mRefreshLayout) {
                        mRefreshLayout.resetNoMoreData();    //设置view为初始状态
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getUserworks", false,
                            params, "get");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
