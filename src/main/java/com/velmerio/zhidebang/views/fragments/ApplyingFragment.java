/*
 * Shows the user's job applications as a paged, pull-to-refresh list loaded from the getUserworks
 * endpoint with status 3. onResume loads the first page through initData, a pull reloads it
 * through refreshData, and a load-more asks for the next page through loadData. The presenter
 * answers in showInitData, showRefreshData or showLoadData, which fill the shared localList in
 * place and notify the adapter. The fields page and params are shared by every request, so
 * setParams must run after page changes and before each presenter call. A row's cancel button
 * posts jobCancel, and on success the first page is reloaded.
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

public class ApplyingFragment extends BaseFragment implements LoadMoreContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Current page sent to the server: set to Constants.PAGE on load and refresh, raised by
     * load-more, and lowered again when a load-more fails so the next attempt asks for the same
     * page.
     */
    private int page = Constants.PAGE;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = Constants.PAGE_SIZE;
    private LoadMorePresenter mLoadMorePresenter;
    private ApplyJobAdapter mMyAdapter;
    /**
     * The one list the adapter holds; callbacks clear, fill or append to it and then notify, and
     * never replace it.
     */
    private List<ApplyJobBean> localList;
    /**
     * One map reused for every list request; setParams clears and refills it each time.
     */
    private HashMap<String, String> params;


    /**
     * An inner, non-static class, so its showData can reach the fragment's page, params, presenter
     * and refresh layout to reload the list after a cancel.
     */
    public class ApplyJobAdapter extends BaseQuickAdapter<ApplyJobBean, BaseViewHolder> implements CommonUseContract.View {
        private Context mContext;

        public ApplyJobAdapter(Context mContext, List<ApplyJobBean> list, int layout) {
            super(layout, list);
            this.mContext = mContext;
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
            if (layout != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JobDetailsActivity.class);
                        intent.putExtra("jid", item.getJid());
                        mContext.startActivity(intent);
                    }
                });

            }
            if (title != null) {
                title.setText(item.getTitle());
            }
            if (state != null) {
                state.setText(item.getStatus_name());
            }
            if (dayMoney != null) {
                dayMoney.setText(item.getJob_price() + "元/" + item.getJob_price_unit());
            }
            if (cashDeposit != null) {
                cashDeposit.setText(item.getSalary() + "元");
            }
            if (location != null) {
                location.setText(item.getZone_name());
            }
            // A status below 3 shows hide_layout, and only status 1 also shows the cancel button:
            // "1" shows both, "2" shows the section without cancel, and "3" or higher hides the
            // section. Every branch sets visibility, so a recycled row drops what its last item
            // showed. A status that is not a number makes parseInt throw NumberFormatException.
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
            // Each bind makes its own presenter and map, which the cancel listener captures; the
            // presenter reports back to this adapter's showData.
            CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext, this);
            HashMap<String, String> params = new HashMap<>();
            if (applyCancel != null) {
                applyCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared first so the request carries only this row's aid and jid.
                        params.clear();
                        params.put("aid", item.getAid());
                        params.put("jid", item.getJid());
                        commonUsePresenter.contract("/index.php?g=App&m=User&a=jobCancel", true, params, "post");
                    }
                });
            }
            if (contact != null) {
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getLinktel()));
                        mContext.startActivity(intent);
                    }
                });
            }

        }

        @Override
        public void showData(JSONObject object) {
            try {
                if ("0".equals(object.get("errcode").toString())) {

                    ToastUtil.show(mContext, "" + object.get("msg").toString());
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle;
    }

    @Override
    protected void initViews() {
        // Made only when still null, so if the views are built again the new adapter gets the same
        // list and map.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        mMyAdapter = new ApplyJobAdapter(mContext, localList, R.layout.item_apply);
        // Shown whenever localList is empty.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(divider);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Made here or in initData, whichever runs first, so either path finds a presenter.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Without both an access token and a uid, no request is sent and the list stays as it is.
        // Otherwise every resume reloads from the first page.
        if (TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) || TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())) {
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
            page = Constants.PAGE;
            setParams();
            mLoadMorePresenter.initData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
        }
    }

    /**
     * Reads the current page, so callers set page before calling it; with page at 2 the map holds
     * status=3, page=2 and pagesize=pageSize.
     */
    private void setParams() {
        params.clear();
        params.put("status", 3 + "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    protected void initData() {
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // A pull clears the no-more flag that an earlier short page set, then asks for the first
        // page again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; showLoadData lowers it again if the reply fails.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
            }
        });
    }

    @Override
    public void showInitData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                Object obj = object.get("data");
                // A null or empty-string data ends here without touching the list or the no-more
                // flag.
                if (obj == null || "".equals(obj)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {
                }.getType();
                List<ApplyJobBean> list = gson.fromJson(obj.toString(), type);
                if (list != null) {
                    // Replaces the list with the new first page.
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // With a pageSize of 10, a reply of 4 rows sets no-more-data, so no further
                    // load-more is offered until a refresh clears it.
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

    @Override
    public void showRefreshData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                Object obj = object.get("data");
                // Unlike showInitData, a refresh must always end its animation, so each branch
                // below calls one of the finishRefresh methods.
                if (obj == null || "".equals(obj)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {
                }.getType();
                List<ApplyJobBean> list = gson.fromJson(obj.toString(), type);
                if (list != null) {
                    // Rows from earlier pages are dropped; the list now holds only the first page.
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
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
                // A non-zero errcode ends the refresh as failed and leaves the old rows on screen.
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
            if ("0".equals(object.get("errcode").toString())) {
                Object obj = object.get("data");
                // Nothing is appended, and page stays raised; the no-more state stops further
                // loads until a refresh sets page back to Constants.PAGE.
                if (obj == null || "".equals(obj)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {
                }.getType();
                List<ApplyJobBean> list = gson.fromJson(obj.toString(), type);
                if (list != null) {
                    // Appends after the rows already shown instead of replacing them.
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
                // Undoes the raise from onLoadMore so the failed page is asked for again.
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without errcode, msg or data lands here and is handled like an error code.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }


}
