/*
 * Shows a merchant's paged list of fund records, with pull-to-refresh and load-more. initView
 * builds the adapter over localList, and initData creates the presenter and requests the first
 * page. It also wires the refresh and load-more listeners: each resets or advances `page`, then
 * rebuilds the shared `params` map before calling the presenter. The showInitData, showRefreshData
 * and showLoadData callbacks parse `data` with Gson into MoneyRecodeMerBean rows and replace or
 * append localList. They compare the row count with pageSize to tell the refresh layout whether
 * more pages remain, and tapping a row opens MoneyRecodeDetailsActivity with that row's fields.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.velmerio.zhidebang.beans.MoneyRecodeMerBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家中心
 * 资金记录
 */

public class MoneyRecodeMerActivity extends BaseMerchantActivity implements LoadMoreContract.View {

    /**
     * These four view fields are filled by MoneyRecodeMerActivity_ViewBinding from the layout ids
     * and are set back to null by its unbind.
     */
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private LoadMorePresenter mLoadMorePresenter;
    private MyAdapter mMyAdapter;
    /**
     * The adapter holds this same list object, so the handlers change it in place and call
     * notifyDataSetChanged; it must not be reassigned after initView.
     */
    private List<MoneyRecodeMerBean> localList;
    /**
     * The page last requested: reset to Constants.PAGE for the first load and for refresh, raised
     * before each load-more and lowered again when a load-more fails.
     */
    private int page = Constants.PAGE;
    /**
     * This is both the requested page size and the last-page test: a response with fewer rows than
     * this is treated as the final page.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * A single map reused for every request; setParams clears and refills it each time.
     */
    private HashMap<String, String> params;

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("资金记录");
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setParams calls params.clear(), so the map must exist before initData issues its first
        // request.
        if (null == params) {
            params = new HashMap<>();
        }

        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_money_recode_mer);
        // The empty view is shown while localList has no rows.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(mLayoutManager);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only once; passing this as LoadMoreContract.View routes results back to the
        // show* callbacks below.
        if (null == mLoadMorePresenter) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }

        page = Constants.PAGE;
        setParams();
        mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getAccountLog", false, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Clears a no-more-data state left by an earlier short page, so load-more
                    // works again after the list is reloaded.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getAccountLog", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the params are built, so the request asks for the next
                // page; a failed load lowers it again in showLoadData.
                page += 1;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Business&a=getAccountLog", false, params, "get");
            }
        });
    }

    private void setParams() {
        // Clearing first drops stale keys; for example, page 3 with pageSize 10 sends page=3 and
        // pagesize=10 as strings.
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    /**
     * 适配器
     */
    private class MyAdapter extends BaseQuickAdapter<MoneyRecodeMerBean, BaseViewHolder> {
        /**
         * The context passed in by the activity, used both to start the details screen and to load
         * row icons.
         */
        private Context mContext;

        public MyAdapter(Context mContext, @Nullable List<MoneyRecodeMerBean> data, @LayoutRes int layoutResId) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyRecodeMerBean item) {
            // Each view is null-checked before use, so an item layout lacking one of these ids
            // just skips that part of the row.
            LinearLayout layout = helper.getView(R.id.layout);
            TextView money_title = helper.getView(R.id.money_title);
            TextView money = helper.getView(R.id.money);
            TextView time = helper.getView(R.id.time);
            ImageView image = helper.getView(R.id.image);

            if (layout != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MoneyRecodeDetailsActivity.class);
                        intent.putExtra("adddates", item.getAdddates());
                        // Direction "1" gets a "+" prefix and any other value, null included, gets
                        // "-"; for example, direction "2" with direction_money "15.00" sends
                        // "-15.00". The list row below uses the same rule.
                        if ("1".equals(item.getDirection())) {
                            intent.putExtra("direction_money", "+" + item.getDirection_money());
                        } else {
                            intent.putExtra("direction_money", "-" + item.getDirection_money());
                        }
                        intent.putExtra("remark", item.getRemark());
                        intent.putExtra("type_icon", item.getType_icon());
                        intent.putExtra("type_name", item.getType_name());
                        intent.putExtra("totalmoney", item.getTotalmoney());
                        mContext.startActivity(intent);
                    }
                });
            }
            if (money_title != null) {
                money_title.setText(item.getType_name() != null ? item.getType_name() : "");
            }
            if (money != null) {
                if ("1".equals(item.getDirection())) {
                    money.setText("+" + item.getDirection_money());
                } else {
                    money.setText("-" + item.getDirection_money());
                }
            }
            if (time != null) {
                time.setText(item.getAdddates() != null ? item.getAdddates() : "");
            }
            if (image != null) {
                // The row's type_icon is loaded into the ImageView as a circular image.
                GlideUtil.setCircleImage(mContext, item.getType_icon(), image);
            }
        }
    }

    @Override
    public void showInitData(JSONObject result) {
        try {
            // errcode "0" marks success; JSONObject.get throws JSONException when the key is
            // absent, which the catch below handles.
            if ("0".equals(result.get("errcode").toString())) {
                Object data = result.get("data");
                // An empty-string data value counts as no records; here that leaves the current
                // list unchanged.
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<MoneyRecodeMerBean>>() {
                    }.getType();
                    // Gson parses the JSON text of data as an array, and the TypeToken keeps the
                    // MoneyRecodeMerBean element type.
                    List<MoneyRecodeMerBean> list = gson.fromJson(data.toString(), listType);
                    if (list != null) {
                        // Clearing and refilling the list in place keeps the adapter's reference
                        // valid.
                        if (localList.size() > 0) {
                            localList.clear();
                        }
                        localList.addAll(list);

                        mMyAdapter.notifyDataSetChanged();

                        // A short first page means there are no more pages; for example, 7 rows
                        // with pageSize 10 turns load-more off.
                        if (list.size() < pageSize && mRefreshLayout != null) {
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
    public void showRefreshData(JSONObject result) {
        try {
            if ("0".equals(result.get("errcode").toString())) {
                Object data = result.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<MoneyRecodeMerBean>>() {
                    }.getType();
                    List<MoneyRecodeMerBean> list = gson.fromJson(data.toString(), listType);
                    if (list != null) {
                        // A refresh replaces the rows in place rather than appending to them.
                        localList.clear();
                        localList.addAll(list);

                        mMyAdapter.notifyDataSetChanged();

                        // A short page ends the refresh in the no-more-data state, while a full
                        // page ends it normally and leaves load-more available.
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
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            } else if (mRefreshLayout != null) {
                // A non-zero errcode ends the refresh as failed and keeps the rows already shown.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure also ends the refresh as failed, so the refresh indicator does not
            // stay open.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void showLoadData(JSONObject result) {
        try {
            if ("0".equals(result.get("errcode").toString())) {
                Object data = result.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<MoneyRecodeMerBean>>() {
                    }.getType();
                    List<MoneyRecodeMerBean> list = gson.fromJson(data.toString(), listType);
                    if (list != null) {
                        // New rows go after the existing ones, so earlier pages stay in view.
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
                } else if (mRefreshLayout != null) {
                    // Empty data on a load-more is taken as the end of the list.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page--; // the same page again on the next load-more
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This undoes the rise made in onLoadMore; for example, if page 3 fails, page returns
            // to 2, and the next load-more asks for 3 again.
            page--;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the back, title, recycle and refreshLayout ids, because the
        // binding requires all four.
        return R.layout.view_recycle_toolbar_merchant;
    }

}
