/*
 * Shows one salary payout: header text for its type name, time and money, and below it a paged
 * list of sign-log rows with name, phone, total money and a round avatar. The aid from the
 * launching intent goes into every request along with page and pagesize, which setParams rebuilds
 * before each call to the single LoadMorePresenter. The first page arrives in showInitData.
 * Pull-to-refresh resets page and goes through showRefreshData, and load-more raises page and
 * appends through showLoadData. localList is the adapter's backing list, so each handler edits it
 * in place and then notifies the adapter.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.PayWagesDetailsBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWagesDetailsActivity extends BaseMerchantActivity implements LoadMoreContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.remark)
    TextView mRemark;

    /**
     * Set up in initData; one instance serves the initial, refresh and load-more requests.
     */
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Handed to the adapter in initView and never replaced, so every change must go through this
     * same list, followed by notifyDataSetChanged.
     */
    private List<PayWagesDetailsBean.SignLogBean> localList;

    /**
     * Page number to send next; only the listeners and the load-more failure paths change it.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Request query map, cleared and refilled by setParams so it matches the current page.
     */
    private HashMap<String, String> params;

    /**
     * Record key taken from the intent; it stays the same for every request on this screen.
     */
    private String aid;

    private MyAdapter mMyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_wages_details;
    }

    @Override
    protected void initView() {
        // The response handlers use localList and mMyAdapter, so this setup must run before any
        // response arrives.
        super.initView();
        mTitle.setText("工资发放详情");
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (localList == null) {
            localList = new ArrayList<>();
        }

        // PayWagesMerActivity puts this extra when a row is tapped; if it is missing, aid stays
        // null and null goes into params as the aid value.
        aid = getIntent().getStringExtra("aid");

        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_pay_wages);
        // The empty view shows while localList has no rows, for example before the first response.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(mLinearLayoutManager);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        if (params == null) {
            params = new HashMap<>();
        }
        // params must exist before setParams fills it, hence the null check just above.
        setParams();
        mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        mLoadMorePresenter.initData("/index.php?g=App&m=AccountSalary&a=getJobSalarylogDetail", true, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Clears any earlier no-more-data state so load-more works again after the
                    // list is reloaded from the first page.
                    mRefreshLayout.resetNoMoreData();
                }
                // Refresh always restarts at the first page; setParams must follow because params
                // holds a string copy of page, not the field itself.
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=AccountSalary&a=getJobSalarylogDetail", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request; the failure paths in showLoadData step it
                // back.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=AccountSalary&a=getJobSalarylogDetail", false, params, "get");
            }
        });

    }

    /**
     * Clearing first means no key from an earlier request survives; all three keys are rewritten
     * from page, pageSize and aid on each call.
     */
    private void setParams() {
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("aid", aid);
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is compared as text, so both a number 0 and the string "0" count as success;
            // a missing errcode or data key throws JSONException, which is only printed here.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();


                PayWagesDetailsBean mPayWagesDetailsBean = gson.fromJson(data.toString(), PayWagesDetailsBean.class);

                // String concatenation turns each value into text, so a null field shows as the
                // word null.
                mPayType.setText("" + mPayWagesDetailsBean.getType_name());
                mTime.setText("" + mPayWagesDetailsBean.getAdddates());
                mMoney.setText("" + mPayWagesDetailsBean.getMoney());
                if (localList != null && mPayWagesDetailsBean != null && mPayWagesDetailsBean.getSign_log() != null) {
                    // Replace rather than append, so the first page does not stack on rows already
                    // shown.
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(mPayWagesDetailsBean.getSign_log());
                    mMyAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize is the last one: for example, 7 rows with a
                    // pageSize of 10 gives 7 < 10, so load-more is switched off.
                    if (mPayWagesDetailsBean.getSign_log().size() < pageSize) {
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
            // Same parsing as showInitData, but every path also ends the refresh animation.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();


                PayWagesDetailsBean mPayWagesDetailsBean = gson.fromJson(data.toString(), PayWagesDetailsBean.class);

                mPayType.setText("" + mPayWagesDetailsBean.getType_name());
                mTime.setText("" + mPayWagesDetailsBean.getAdddates());
                mMoney.setText("" + mPayWagesDetailsBean.getMoney());
                if (localList != null && mPayWagesDetailsBean != null && mPayWagesDetailsBean.getSign_log() != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(mPayWagesDetailsBean.getSign_log());
                    mMyAdapter.notifyDataSetChanged();
                    if (mPayWagesDetailsBean.getSign_log().size() < pageSize) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                } else {
                    // No sign log: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // Nonzero errcode: the list is left as it was and the refresh is marked as failed.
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
            // Only the list is touched here; the header fields keep the values set by the first or
            // refreshed page.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();

                PayWagesDetailsBean mPayWagesDetailsBean = gson.fromJson(data.toString(), PayWagesDetailsBean.class);

                if (localList != null && mPayWagesDetailsBean != null && mPayWagesDetailsBean.getSign_log() != null) {
                    // Appended, unlike the replace done by the init and refresh handlers, so rows
                    // from earlier pages stay.
                    localList.addAll(mPayWagesDetailsBean.getSign_log());
                    mMyAdapter.notifyDataSetChanged();
                    if (mPayWagesDetailsBean.getSign_log().size() < pageSize) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // A missing sign_log list is taken as the end of the data.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Steps back the increment made in onLoadMore, as in the nonzero errcode branch above.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }


    /**
     * Binds each sign-log entry to an item_pay_wages row, reading straight from localList, which
     * was passed in as its data.
     */
    public class MyAdapter extends BaseQuickAdapter<PayWagesDetailsBean.SignLogBean, BaseViewHolder> {

        private Context mContext;

        public MyAdapter(Context mContext, List<PayWagesDetailsBean.SignLogBean> data, @LayoutRes int layoutResId) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PayWagesDetailsBean.SignLogBean item) {
            // These ids belong to the row layout; the activity's own mImage and mMoney fields are
            // separate header views hidden by these local names.
            ImageView mImage = helper.getView(R.id.head_image);
            TextView mName = helper.getView(R.id.name);
            TextView mPhone = helper.getView(R.id.phone);
            TextView mMoney = helper.getView(R.id.money);

            if (mName != null) {
                mName.setText("" + item.getLinkman());
            }
            if (mPhone != null) {
                mPhone.setText("" + item.getLinktel());
            }
            if (mMoney != null) {
                mMoney.setText("" + item.getTotalmoney());
            }
            if (mImage != null) {
                // Loads the picture at headimgurl into the row's image as a circle through
                // GlideUtil.
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), mImage);
            }
        }
    }
}
