/*
 * Shows the merchant's recharge history as a paged list with pull-to-refresh and load-more.
 * initView builds the adapter over localList and creates params, and initData then fetches the
 * first page through LoadMorePresenter and wires both listeners. The presenter reports back
 * through showInitData, showRefreshData and showLoadData, which parse the "data" array with Gson,
 * replace or extend localList, notify the adapter and tell the refresh layout whether more pages
 * remain. The page counter is shared state: refresh resets it, load-more raises it, and a failed
 * load-more steps it back.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.RechargeRecodeBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecodeActivity extends BaseMerchantActivity implements LoadMoreContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Handed to the adapter in initView; the result handlers only clear and add to this list and
     * then call notifyDataSetChanged.
     */
    private List<RechargeRecodeBean> localList;
    private MyAdapter mMyAdapter;
    /**
     * Sent as the "page" parameter and always starting at Constants.PAGE for the first and
     * refreshed page.
     */
    private int page = Constants.PAGE;
    /**
     * Sent as "pagesize" and also used as the full-page mark: a reply with fewer items than this
     * is treated as the last page.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * One map is reused by every request; setParams rewrites it before each call.
     */
    private HashMap<String, String> params;

    private class MyAdapter extends BaseQuickAdapter<RechargeRecodeBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context context, List<RechargeRecodeBean> data, int layout) {
            super(layout, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeRecodeBean item) {
            LinearLayout layout = helper.getView(R.id.layout);
            TextView date = helper.getView(R.id.date);
            TextView time = helper.getView(R.id.time);
            TextView money = helper.getView(R.id.money);
            TextView stateName = helper.getView(R.id.state_name);

            if (date != null) {
                date.setText(item.getAdddate() == null ? "" : item.getAdddate());
            }
            if (money != null) {
                // Concatenating with "" hands setText a string; a bare int would be read as a
                // string resource id.
                money.setText("" + item.getMoney());
            }
            if (time != null) {
                time.setText(item.getAddtime() == null ? "" : item.getAddtime());
            }
            if (stateName != null) {
                // status "1" is shown in red, any other status in green
                if ("1".equals(item.getStatus())) {
                    stateName.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    stateName.setTextColor(Color.parseColor("#ff1ac791"));
                }
                stateName.setText("" + item.getStatus_name());
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_recode;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("充值记录");
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setParams clears this map, so it must exist before initData runs; initView has to come
        // first.
        if (params == null) {
            params = new HashMap<>();
        }
        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_recharge_recode);
        // The empty view replaces the list while localList holds no rows, such as when the first
        // page returns no data.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created once, so calling initData again reuses the same presenter.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        page = Constants.PAGE;
        setParams();
        // The reply arrives in showInitData.
        mLoadMorePresenter.initData("/index.php?g=App&m=Recharge&a=getRechargeLog", false, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // A previous short page turned load-more off; resetting here lets it work
                    // again after the list is reloaded from the first page.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                // The reply arrives in showRefreshData, which replaces rather than extends the
                // list.
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Recharge&a=getRechargeLog", false, params, "get");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; for example, after the first page
                // (Constants.PAGE) this asks for Constants.PAGE + 1, and showLoadData lowers it
                // again if the request fails.
                page += 1;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Recharge&a=getRechargeLog", false, params, "get");
            }
        });
    }

    private void setParams() {
        // Clearing first drops any key from an earlier request, leaving exactly "page" and
        // "pagesize".
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    public void showInitData(JSONObject result) {
        try {
            // errcode is compared as text, so a number 0 and a string "0" both count as success; a
            // missing key throws JSONException, caught below.
            if ("0".equals(result.get("errcode").toString())) {
                Object object = result.get("data");
                if (object != null) {
                    // An empty string for "data" means no records; the first load then leaves the
                    // list and the layout untouched.
                    if ("".equals(object)) {
                        return;
                    }
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<RechargeRecodeBean>>() {
                    }.getType();
                    List<RechargeRecodeBean> list = gson.fromJson(object.toString(), listType);
                    if (list != null) {
                        // Clearing first keeps a repeated first load from showing rows twice.
                        if (localList.size() > 0) {
                            localList.clear();
                        }
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                        // For example, if pageSize were 10 and 7 items came back, this is the only
                        // page and load-more is switched off.
                        if (list.size() < pageSize) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A failed first load is only logged; no refresh or load-more is in progress to
            // finish.
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject result) {
        try {
            // On success with a full page the refresh ends normally; a short page ends it with no
            // more data, and a non-zero errcode or a parse error ends it as failed, keeping the
            // old rows.
            if ("0".equals(result.get("errcode").toString())) {
                Object object = result.get("data");
                if (object != null) {
                    if ("".equals(object)) {
                        // Nothing on page 1: the list is empty now.
                        localList.clear();
                        mMyAdapter.notifyDataSetChanged();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshWithNoMoreData();
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<RechargeRecodeBean>>() {
                    }.getType();
                    List<RechargeRecodeBean> list = gson.fromJson(object.toString(), listType);
                    if (list != null) {
                        // Refresh replaces the whole list with the first page instead of adding to
                        // it.
                        localList.clear();
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                        if (list.size() < pageSize) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setNoMoreData(true);
                                // Both marks the last page and stops the pull indicator in one
                                // step.
                                mRefreshLayout.finishRefreshWithNoMoreData();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                }
            } else if (mRefreshLayout != null) {
                // A failed refresh leaves the previous rows on screen.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
            }
        }

    }

    @Override
    public void showLoadData(JSONObject result) {
        try {
            // Load-more appends the next page below the rows already shown.
            if ("0".equals(result.get("errcode").toString())) {
                Object object = result.get("data");
                if (object != null) {
                    // An empty reply on a later page means the previous page was the last one.
                    if ("".equals(object)) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<RechargeRecodeBean>>() {
                    }.getType();
                    List<RechargeRecodeBean> list = gson.fromJson(object.toString(), listType);
                    if (list != null) {
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                        // A short page, such as 3 items when pageSize is 10, is the last, so
                        // load-more stops for good until a refresh.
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
                }
            } else {
                page -= 1; // the same page again on the next load-more
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Same step back as for a non-zero errcode, so a parse failure also retries the same
            // page next time.
            page -= 1;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }
}
