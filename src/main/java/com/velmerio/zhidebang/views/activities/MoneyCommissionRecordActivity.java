/*
 * Shows a paged list of money log records for one of three record kinds chosen by the "type"
 * intent extra, with the "money" extra shown as a header amount. initView sets the header and
 * attaches an adapter over localList. initData creates the LoadMorePresenter, requests the first
 * page, and wires pull-to-refresh and load-more to request page one or the next page from the
 * endpoint that matches mType. The three LoadMoreContract.View callbacks parse the response's
 * "data" array with Gson into MoneyLogBean lists, then replace or extend localList. page and
 * params are shared by all requests: each request rebuilds params from the current page, and a
 * failed load-more steps page back.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.MoneyLogBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.views.dialogs.CashHistoryDetailsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LoadMoreContract.View so the presenter can hand back the results of the initial,
 * refresh and load-more requests separately.
 */
public class MoneyCommissionRecordActivity extends BaseActivity implements LoadMoreContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.deposit)
    TextView mDeposit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.deposit_layout)
    RelativeLayout mDepositLayout;
    @BindView(R.id.money_name)
    TextView mMoneyName;
    @BindView(R.id.money)
    TextView mMoney;
    /**
     * Record kind from the intent; "1", "2" and "3" each pick a title, a label and an endpoint,
     * and any other value leaves the default title and sends no request.
     */
    private String mType;
    private String money;
    /**
     * One map reused for every request; setParams clears and refills it, so it only ever holds
     * page and pagesize.
     */
    private HashMap<String, String> params;
    /**
     * Current page; reset to Constants.PAGE on the initial load and on refresh, incremented before
     * load-more, and decremented again when a load-more fails.
     */
    private int page = Constants.PAGE;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int pageSize = Constants.PAGE_SIZE;
    private LoadMorePresenter mLoadMorePresenter;
    private MyAdapter mMyAdapter;
    /**
     * The adapter keeps this same instance, so it is changed in place (clear/addAll) and never
     * reassigned.
     */
    private List<MoneyLogBean> localList;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        money = intent.getStringExtra("money");
        // Created only when absent; setParams later clears it instead of replacing it.
        if (params == null) {
            params = new HashMap<>();
        }
        mTitle.setTextColor(mResources.getColor(R.color.white));
        // Only type "1" makes the deposit layout visible; the other types leave it as the layout
        // file sets it.
        if ("1".equals(mType)) {
            mTitle.setText("资金记录");
            mDepositLayout.setVisibility(View.VISIBLE);
            mMoneyName.setText("账户余额(元）");
        } else if ("2".equals(mType)) {
            mTitle.setText("保证金记录");
            mMoneyName.setText("累计保证金(元)");
        }else if ("3".equals(mType)) {
            mTitle.setText("佣金记录");
            mMoneyName.setText("累计获得佣金(元)");
        }
        mMoney.setText(money);
        mBack.setImageResource(R.mipmap.icon_back_white);
        mToolbar.setBackgroundColor(mResources.getColor(R.color.main_selected));
        mBack.setBackgroundResource(R.drawable.select_blue);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Since the adapter wraps localList, later changes to localList plus notifyDataSetChanged
        // are what update the rows; the empty view shows while the list has no rows.
        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_money_recode);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);

        mDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deposit screen opens only when idcheck is "2"; any other value, null
                // included, opens CheckIdCardActivity instead.
                if ("2".equals(AppInfo.getInstance(mContext).getIdcheck())) {
                    Intent intent = new Intent(mContext, DepositActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CheckIdCardActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Created once so that a repeated initData reuses the same presenter.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        //刷新重置
        page = Constants.PAGE;
        setParams();
        if ("1".equals(mType)) {
            mLoadMorePresenter.initData("/index.php?g=App&m=User&a=accountLog", false, params, "get");
        }else if ("2".equals(mType)){
            mLoadMorePresenter.initData("/index.php?g=App&m=User&a=getDepositLog", false, params, "get");
        }else if ("3".equals(mType)){
            mLoadMorePresenter.initData("/index.php?g=App&m=User&a=getCommssionLog", false, params, "get");
        }
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, whatever page load-more had
                // reached.
                page = Constants.PAGE;
                setParams();
                if ("1".equals(mType)) {
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=accountLog", false, params, "get");
                }else if ("2".equals(mType)){
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getDepositLog", false, params, "get");
                }else if ("3".equals(mType)){
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getCommssionLog", false, params, "get");
                }
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before params are built, so the request asks for the next
                // page; showLoadData moves it back if the request fails.
                page++;
                setParams();
                if ("1".equals(mType)) {
                    mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=accountLog", false, params, "get");
                }else if ("2".equals(mType)){
                    mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=getDepositLog", false, params, "get");
                }else if ("3".equals(mType)){
                    mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=getCommssionLog", false, params, "get");
                }
            }
        });

    }

    /**
     * Example: with page 3 and pageSize 20, params ends up holding exactly page="3" and
     * pagesize="20", both as strings.
     */
    private void setParams() {
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is compared through toString, so both a numeric 0 and the string "0" count
            // as success; a missing key throws JSONException, which is caught below.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object object = jsonObject.get("data");
                // An empty-string "data" means there are no records; on the initial load the list
                // stays as it is.
                if (object == null || "".equals(object)) {
                    return;
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MoneyLogBean objects rather than maps.
                Type type = new TypeToken<ArrayList<MoneyLogBean>>() {
                }.getType();
                // object.toString() turns the parsed JSON value back into text so that Gson can
                // read it.
                List<MoneyLogBean> data = gson.fromJson(object.toString(), type);
                if (data != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(data);
                    mMyAdapter.notifyDataSetChanged();
                    // A short first page ends paging at once; for example, with pageSize 10 and 7
                    // rows, load-more is turned off.
                    if (data.size() < pageSize) {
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
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object object = jsonObject.get("data");
                if (object == null || "".equals(object)) {
                    // No records on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MoneyLogBean>>() {
                }.getType();
                List<MoneyLogBean> data = gson.fromJson(object.toString(), type);
                if (data != null) {
                    // Clearing before adding drops any pages that load-more had appended earlier.
                    localList.clear();
                    localList.addAll(data);
                    mMyAdapter.notifyDataSetChanged();
                    // A short page both sets the no-more flag and ends the refresh in the no-more
                    // state; a full page ends it normally.
                    if (data.size() < pageSize) {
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
                // On a nonzero errcode the list is kept and the refresh is marked as failed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * Appends the next page to localList and ends the load-more animation with success, no more
     * data, or failure.
     */
    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object object = jsonObject.get("data");
                // Empty data on load-more means the previous page was the last; page is not moved
                // back here.
                if (object == null || "".equals(object)) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MoneyLogBean>>() {
                }.getType();
                List<MoneyLogBean> data = gson.fromJson(object.toString(), type);
                if (data != null) {
                    // Appending keeps the earlier pages; for example, with pageSize 10, a second
                    // page of 10 rows gives 20 rows and allows another load, while 4 rows give 14
                    // rows and stop paging.
                    localList.addAll(data);
                    mMyAdapter.notifyDataSetChanged();
                    if (data.size() < pageSize) {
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
            // A parse failure also moves page back, the same as a nonzero errcode.
            page--;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_commission_record;
    }

    /**
     * Binds each MoneyLogBean to an item_money_recode row; the stored context is used to start the
     * detail screen on a click.
     */
    private class MyAdapter extends BaseQuickAdapter<MoneyLogBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context context, List<MoneyLogBean> list, int layoutResId) {
            super(layoutResId, list);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final MoneyLogBean item) {
            // Each view is looked up by id and null-checked, so a row layout that lacks an id just
            // skips that part.
            LinearLayout layout = helper.getView(R.id.layout);
            TextView name_way = helper.getView(R.id.name_way);
            TextView time = helper.getView(R.id.time);
            TextView price = helper.getView(R.id.price);
            if (layout != null) {
                // Opens CashHistoryDetailsDialog as an activity, passing the type name, the signed
                // amount, the time and the remark as extras.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //账户明细
                        Intent intent = new Intent(mContext, CashHistoryDetailsDialog.class);
                        intent.putExtra("name", item.getType_name());
                        // Direction "1" prefixes "+" and "2" prefixes "-"; any other direction
                        // leaves the "money" extra unset.
                        if ("1".equals(item.getDirection())) {
                            intent.putExtra("money", "+" + item.getDirection_money());
                        } else if ("2".equals(item.getDirection())) {
                            intent.putExtra("money", "-" + item.getDirection_money());
                        }
                        intent.putExtra("time", item.getAdddates());
                        intent.putExtra("remark", item.getRemark());
                        mContext.startActivity(intent);
                    }
                });
            }
            if (name_way != null) {
                name_way.setText(item.getType_name());
            }
            if (time != null) {
                time.setText(item.getAdddates());
            }
            if (price != null) {
                // Direction "1" shows a red "+" amount and "2" shows a green "-" amount; any other
                // value leaves the price text and colour as they were.
                if ("1".equals(item.getDirection())) {
                    price.setTextColor(Color.parseColor("#ffff0000"));
                    price.setText("+" + item.getDirection_money());
                } else if ("2".equals(item.getDirection())) {
                    price.setTextColor(Color.parseColor("#1AC791"));

                    price.setText("-" + item.getDirection_money());
                }
            }

        }
    }
}
