/*
 * Shows a paged, pull-to-refresh list of the user's job applications fetched with status "2", and
 * lets a row open the job, dial its contact or cancel the application. initViews sets up the views
 * and the shared list, and initData adds the refresh and load-more listeners. onResume reloads
 * page 1 whenever both the access token and uid are set. Every request reuses one params map
 * rebuilt by setParams from the current page, and the three show methods handle replies for the
 * first load, a pull refresh and a load-more. The row adapter holds the same localList, so
 * changing that list and calling notify redraws the rows.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ApplyHaveFragment extends BaseFragment implements LoadMoreContract.View {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The page to request next; any reload sets it back to Constants.PAGE, and each load-more
     * raises it by one.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * One map is reused for every list request, and setParams clears it first, so no key from an
     * earlier call lingers.
     */
    private HashMap<String, String> params;

    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Shared with mMyAdapter as its backing list; it is changed in place and never reassigned, so
     * the adapter always sees the current rows.
     */
    private List<ApplyJobBean> localList;
    private ApplyJobAdapter mMyAdapter;

    @Override
    protected void initViews() {
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }

        mMyAdapter = new ApplyJobAdapter(mContext, localList, R.layout.item_apply);
        // The adapter shows this empty view while localList has no rows, such as before the first
        // reply or after a refresh returns nothing.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));

        mRecycle.addItemDecoration(itemDecoration);
        mRecycle.setAdapter(mMyAdapter);
    }

    /**
     * The presenter is made here as well as in initData, so the call below never finds it null.
     * Each resume starts over at page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Both the token and uid must be non-empty; if either is missing the empty branch sends
        // nothing, and the list keeps whatever rows it has.
        if (TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) || TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())) {

        } else {
            if (mRefreshLayout != null) {
                // Clears a no-more flag left by an earlier short page, so load-more works again
                // once the list restarts at page 1.
                mRefreshLayout.resetNoMoreData();
            }
            page = Constants.PAGE;
            setParams();
            mLoadMorePresenter.initData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
        }
    }

    /**
     * Rebuilds params from scratch and reads page at this moment, so callers set page first; if
     * Constants.PAGE were 1, two load-mores later the map sends page=3.
     */
    private void setParams() {
        params.clear();
        params.put("status", "2");
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
    }

    /**
     * A pull refresh starts over at page 1 and replaces the list, while a load-more asks for the
     * next page and appends to it.
     */
    @Override
    protected void initData() {
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before setParams so the request asks for the next page; showLoadData
                // lowers it again on a failed reply.
                page += 1;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=getUserworks", false, params, "get");
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle;
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is compared as text, so a numeric 0 and the string "0" both count as
            // success; any other code leaves the list untouched. A missing errcode or data key
            // makes get throw JSONException, which is only logged.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // A data value of the empty string means no rows, and the first load then leaves
                // the list as it is.
                if (data == null || "".equals(data)) {
                    return;
                }

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // ApplyJobBean objects rather than plain maps.
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {}.getType();
                List<ApplyJobBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize is the last one: with a page size of 10, a
                    // reply of 7 rows turns off load-more until resetNoMoreData.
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
     * Replaces the list with page 1. Most paths end the refresh animation, and a non-zero errcode
     * or a JSON error marks it as failed.
     */
    @Override
    public void showRefreshData(JSONObject jsonObject) {
        try {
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
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {}.getType();
                List<ApplyJobBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();

                    if (list.size() < pageSize) {
                        if (mRefreshLayout != null) {
                            // Together these stop the refresh animation and turn off load-more
                            // when page 1 is already short.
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
     * Appends a load-more reply below the rows already shown. An empty data string ends load-more
     * for good without lowering page.
     */
    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                if (data == null || "".equals(data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ApplyJobBean>>() {}.getType();
                List<ApplyJobBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // Appended, not replaced, so earlier pages stay above the new rows.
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
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Binds each ApplyJobBean to an item_apply row and also takes the cancel reply as a
     * CommonUseContract view. As an inner class it reaches the fragment's page, params, presenter
     * and refresh layout.
     */
    public class ApplyJobAdapter extends BaseQuickAdapter<ApplyJobBean, BaseViewHolder> implements CommonUseContract.View {
        private Context mContext;

        public ApplyJobAdapter(Context mContext, List<ApplyJobBean> list, int layoutId) {
            super(layoutId, list);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, ApplyJobBean item) {
            LinearLayout layout = helper.getView(R.id.layout);
            TextView title = helper.getView(R.id.title);
            TextView state = helper.getView(R.id.state);
            TextView day_money = helper.getView(R.id.day_money);
            TextView cash_deposit = helper.getView(R.id.cash_deposit);
            TextView location = helper.getView(R.id.location);
            LinearLayout contact = helper.getView(R.id.contact);
            TextView apply_cancel = helper.getView(R.id.apply_cancel);
            LinearLayout hide_layout = helper.getView(R.id.hide_layout);

            if (layout != null) {
                // The listener captures this row's item, so a tap opens JobDetailsActivity for
                // that job's jid.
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

            if (day_money != null) {
                // Shows price per unit: a price of 150 with unit U reads 150元/U.
                day_money.setText(item.getJob_price() + "元/" + item.getJob_price_unit());
            }

            if (cash_deposit != null) {
                cash_deposit.setText(item.getSalary() + "元");
            }

            if (location != null) {
                location.setText(item.getZone_name());
            }

            // status is parsed as an integer, and a non-numeric value throws
            // NumberFormatException. Below 3 the action bar shows, and only status 1 adds the
            // cancel button, so status 2 shows the bar without cancel; 3 or higher hides the bar.
            if (Integer.parseInt(item.getStatus()) < 3) {
                if (Integer.parseInt(item.getStatus()) == 1) {
                    apply_cancel.setVisibility(View.VISIBLE);
                } else {
                    apply_cancel.setVisibility(View.GONE);
                }
                hide_layout.setVisibility(View.VISIBLE);
            } else {
                hide_layout.setVisibility(View.GONE);
            }

            // A presenter and a map are made per bound row and captured by the cancel listener, so
            // each row's click posts its own aid and jid and the reply reaches this adapter's
            // showData.
            CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext, this);
            HashMap<String, String> params = new HashMap<>();

            if (apply_cancel != null) {
                apply_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getLinktel()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        /**
         * After a successful cancel, shows the server's msg and reloads from page 1 through the
         * fragment's presenter, so the row's new state appears. A non-zero errcode shows nothing.
         */
        @Override
        public void showData(JSONObject jsonObject) {
            try {
                if ("0".equals(jsonObject.get("errcode").toString())) {
                    ToastUtil.show(mContext, "" + jsonObject.get("msg").toString());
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


}
