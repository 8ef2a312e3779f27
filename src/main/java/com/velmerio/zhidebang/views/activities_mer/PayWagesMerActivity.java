/*
 * Lists the merchant's salary payout records page by page and opens PayWagesDetailsActivity for a
 * tapped record, passing its aid. Requests carry only page and pagesize, which setParams rebuilds
 * before each call to one LoadMorePresenter. The first page arrives in showInitData.
 * Pull-to-refresh resets page and replaces the list in showRefreshData, and load-more advances
 * page and appends in showLoadData. Each response's data is a JSON array that Gson parses into
 * PayWagesRecodeBean items held in localList, the adapter's backing list.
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
import com.velmerio.zhidebang.beans.PayWagesRecodeBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWagesMerActivity extends BaseMerchantActivity implements LoadMoreContract.View {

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
     * Created once in initView and shared with the adapter; the handlers change it in place and
     * then notify.
     */
    private List<PayWagesRecodeBean> localList;

    private HashMap<String, String> params;
    /**
     * Next page to request: reset by initData and refresh, raised by load-more, and lowered again
     * after a failed load.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;

    private MyAdapter mMyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recycle_toolbar_merchant;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("工资发放记录");
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (params == null) {
            params = new HashMap<>();
        }
        // Must exist before any response handler runs, because each one reads or changes it.
        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_money_recode_mer);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(mLinearLayoutManager);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // An existing presenter is kept, so running initData again does not create a second one.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Starts from the first page each time initData runs; setParams then copies it into
        // params.
        page = Constants.PAGE;
        setParams();
        mLoadMorePresenter.initData("/index.php?g=App&m=AccountSalary&a=getJobSalarylog", false, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Clears the no-more-data flag left by a short last page so load-more works
                    // again after reloading.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=AccountSalary&a=getJobSalarylog", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so params asks for the next page; showLoadData lowers
                // it again on failure.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=AccountSalary&a=getJobSalarylog", false, params, "get");
            }
        });
    }

    /**
     * Clears the map and writes page and pagesize as strings; it has to run after every page
     * change because params keeps no link to the field.
     */
    private void setParams() {
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is matched as text, so a number 0 also passes; a JSONException, such as one
            // from a missing errcode, is only printed.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object dataObject = jsonObject.get("data");
                // Empty-string data ends the handler here and leaves the list unchanged.
                if (dataObject == null || "".equals(dataObject)) {
                    return;
                }

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<PayWagesRecodeBean>, which Gson needs because a plain class literal
                // loses the element type.
                Type type = new TypeToken<ArrayList<PayWagesRecodeBean>>() {
                }.getType();

                // dataObject is the org.json value; its toString gives JSON text that Gson then
                // reads into beans.
                List<PayWagesRecodeBean> mPayWagesRecodeBeans = gson.fromJson(dataObject.toString(), type);
                if (mPayWagesRecodeBeans != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(mPayWagesRecodeBeans);
                    mMyAdapter.notifyDataSetChanged();
                    // Fewer rows than pageSize means this is the last page, so load-more is turned
                    // off; for example, 4 rows with a pageSize of 10.
                    if (mPayWagesRecodeBeans.size() < pageSize) {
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
    public void showRefreshData(JSONObject jsonObject) {
        try {
            // Every path ends the refresh: empty data clears the list, a short page ends with no
            // more data, a full page ends normally, and a nonzero errcode or a JSON error marks it
            // failed and leaves the list as it was.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object dataObject = jsonObject.get("data");
                if (dataObject == null || "".equals(dataObject)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<PayWagesRecodeBean>>() {
                }.getType();

                List<PayWagesRecodeBean> mPayWagesRecodeBeans = gson.fromJson(dataObject.toString(), type);
                if (mPayWagesRecodeBeans != null) {
                    // Cleared unconditionally so the reloaded first page replaces every earlier
                    // page instead of adding to them.
                    localList.clear();
                    localList.addAll(mPayWagesRecodeBeans);
                    mMyAdapter.notifyDataSetChanged();
                    if (mPayWagesRecodeBeans.size() < pageSize) {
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
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object dataObject = jsonObject.get("data");
                // Empty data on a later page means the previous page was the last one.
                if (dataObject == null || "".equals(dataObject)) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<PayWagesRecodeBean>>() {
                }.getType();

                List<PayWagesRecodeBean> mPayWagesRecodeBeans = gson.fromJson(dataObject.toString(), type);
                if (mPayWagesRecodeBeans != null) {
                    // Appended after the rows already shown, so earlier pages stay in place.
                    localList.addAll(mPayWagesRecodeBeans);
                    mMyAdapter.notifyDataSetChanged();
                    if (mPayWagesRecodeBeans.size() < pageSize) {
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
            // Same step back as the nonzero errcode branch, so a retry asks for the page that
            // failed: if page 3 fails, page returns to 2 and the next load-more sends 3 again.
            page--;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }


    /**
     * Binds each record to an item_money_recode_mer row showing type name, money and time.
     */
    private class MyAdapter extends BaseQuickAdapter<PayWagesRecodeBean, BaseViewHolder> {

        private Context mContext;

        public MyAdapter(Context mContext, List<PayWagesRecodeBean> data, @LayoutRes int layoutResId) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PayWagesRecodeBean item) {
            LinearLayout mLayout = helper.getView(R.id.layout);

            TextView mMoneyTitle = helper.getView(R.id.money_title);
            TextView mMoney = helper.getView(R.id.money);
            TextView mTime = helper.getView(R.id.time);
            ImageView mImage = helper.getView(R.id.image);

            if (mLayout != null) {
                // A new listener is set on every bind so a recycled row opens the record it now
                // shows, not the one it showed before.
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayWagesDetailsActivity.class);
                        // PayWagesDetailsActivity reads this extra and sends it as its aid request
                        // parameter.
                        intent.putExtra("aid", item.getAid());
                        // mContext is the activity passed to the constructor, so the new screen
                        // starts from that activity.
                        mContext.startActivity(intent);
                    }
                });
            }


            if (mMoneyTitle != null) {
                // A null type name or time shows as empty text, while money goes through plain
                // concatenation, which would turn null into the word null.
                mMoneyTitle.setText(item.getType_name() == null ? "" : item.getType_name());
            }
            if (mMoney != null) {
                mMoney.setText("" + item.getMoney());
            }
            if (mTime != null) {
                mTime.setText("" + (item.getAdddates() == null ? "" : item.getAdddates()));
            }
        }
    }


}
