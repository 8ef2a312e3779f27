/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initView
 * builds the adapter over localList. initData creates the LoadMorePresenter, asks for the first
 * page and wires the refresh and load-more listeners; each of these rewrites the shared params map
 * from page and pageSize before calling the presenter. The presenter answers through showInitData,
 * showRefreshData or showLoadData, which parse the "data" array with Gson into localList and tell
 * the SmartRefreshLayout whether more pages remain. A row's cancel action posts that record's lid
 * and, on success, reloads from the first page.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.DepositHistoryBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositHistoryActivity extends BaseActivity implements LoadMoreContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created lazily in initData; the one instance serves the first load, refreshes and load-more,
     * and the adapter's cancel callback reuses it too.
     */
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Shared parameter map for every list request; setParams clears and refills it, so the map
     * must exist before setParams first runs.
     */
    private HashMap<String, String> params;
    /**
     * Page number of the latest list request: reset to Constants.PAGE on refresh, raised by one on
     * load-more and lowered again when a load-more fails.
     */
    private int page = Constants.PAGE;
    /**
     * Also the last-page test: a response with fewer than pageSize items means no further pages
     * exist.
     */
    private int pageSize = Constants.PAGE_SIZE;

    /**
     * The adapter holds this same list, so the handlers change it in place and then notify the
     * adapter instead of assigning a new list.
     */
    private List<DepositHistoryBean> localList;
    private MyAdapter mMyAdapter;

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("提现记录");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(params == null){
            params = new HashMap<>();
        }

        localList = new ArrayList<>();

        // Passing localList itself lets later clear/addAll calls reach the adapter after
        // notifyDataSetChanged.
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_deposit_history);
        // Shown while localList has no items, for example when the first response carries no
        // records.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(mLinearLayoutManager);
        mRecycle.setAdapter(mMyAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        if(mLoadMorePresenter == null){
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }

        // params must be filled before the call because the presenter is handed the map itself.
        setParams();
        mLoadMorePresenter.initData("/index.php?g=App&m=Usercash&a=getCashLog", false, params, "get");


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at the first page, so a following load-more continues from
                // the page right after it.
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Usercash&a=getCashLog", false, params, "get");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; showLoadData lowers it again on failure, so if page 3
                // fails, page is back at 2 and the next pull asks for 3 again.
                page ++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Usercash&a=getCashLog", false, params, "get");
            }
        });
    }

    /**
     * Clearing first means no stale keys survive between requests; values go out as strings, so if
     * page is 2 the map holds page "2" next to pagesize.
     */
    private void setParams(){
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    /**
     * Handles the first-page response; only errcode "0" changes anything, and any other code or a
     * JSONException leaves the list and the refresh layout as they were.
     */
    @Override
    public void showInitData(JSONObject jsonObject) {
        try{
            String errcode = jsonObject.get("errcode").toString();

            if ("0".equals(errcode)){     //数据请求成功

                Object data = jsonObject.get("data");

                if (data == null){
                    return;
                }

                // An empty string in "data" means there are no records, so the list stays empty
                // and the empty view remains.
                if ("".equals(data)){
                    return;
                }

                Gson gson = new Gson();
                // The TypeToken keeps the generic element type so Gson builds DepositHistoryBean
                // objects rather than maps.
                Type type = new TypeToken<ArrayList<DepositHistoryBean>>() {}.getType();
                List<DepositHistoryBean> dataList = gson.fromJson(data.toString(), type);

                if (dataList != null){

                    // Replacing instead of appending keeps a repeated initial load from doubling
                    // the rows.
                    if (localList.size() > 0){
                        localList.clear();
                    }
                    localList.addAll(dataList);
                    mMyAdapter.notifyDataSetChanged();


                    // A short page is the last one: with a pageSize of 10, a response of 7 items
                    // turns off further load-more.
                    if (dataList.size() < pageSize){
                        if (mRefreshLayout != null){
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }

                }


            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Handles pull-to-refresh by replacing the whole list with the returned first page; a non-zero
     * errcode or a parse failure ends the refresh as failed and leaves the list untouched.
     */
    @Override
    public void showRefreshData(JSONObject jsonObject) {
        try{
            String errcode = jsonObject.get("errcode").toString();

            if ("0".equals(errcode)){     //数据请求成功

                Object data = jsonObject.get("data");

                if (data == null){
                    return;
                }

                if ("".equals(data)){
                    // No records on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    if (mRefreshLayout != null){
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<DepositHistoryBean>>() {}.getType();
                List<DepositHistoryBean> dataList = gson.fromJson(data.toString(), type);

                // Cleared before adding so rows gathered by earlier load-mores do not stay under
                // the fresh first page.
                if (dataList != null){
                    localList.clear();
                    localList.addAll(dataList);
                    mMyAdapter.notifyDataSetChanged();

                    // A short page ends the refresh in the no-more-data state; a full page ends it
                    // normally so load-more stays available.
                    if (dataList.size() < pageSize){
                        if (mRefreshLayout != null){
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    }else {
                        if (mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                    }

                }

            }else {
                if (mRefreshLayout != null){
                    mRefreshLayout.finishRefresh(false);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
            if (mRefreshLayout != null){
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * Handles load-more by appending the next page; the finish calls stop the load-more indicator
     * and say whether later pages can be asked for.
     */
    @Override
    public void showLoadData(JSONObject jsonObject) {
        try{
            String errcode = jsonObject.get("errcode").toString();

            if ("0".equals(errcode)){     //数据请求成功

                Object data = jsonObject.get("data");

                if (data == null){
                    return;
                }

                // An empty "data" means the request went past the last page, so load-more ends
                // with no more data and no rows are added.
                if ("".equals(data)){
                    if (mRefreshLayout != null){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<DepositHistoryBean>>() {}.getType();
                List<DepositHistoryBean> dataList = gson.fromJson(data.toString(), type);

                if (dataList != null){

                    // Appending, not replacing, lets rows build up across pages.
                    localList.addAll(dataList);
                    mMyAdapter.notifyDataSetChanged();

                    // Same last-page test as the other handlers: fewer than pageSize items ends
                    // load-more for good.
                    if (dataList.size() < pageSize){
                        if (mRefreshLayout != null){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        if (mRefreshLayout != null){
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                }

            }else {
                page --; // the same page again on the next load-more
                if (mRefreshLayout != null){
                    mRefreshLayout.finishLoadMore(false);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
            page --;
            if (mRefreshLayout != null){
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * This layout must contain the back, title, recycle and refreshLayout views that the binding
     * class looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_recycle_toolbar;
    }

    /**
     * Binds each DepositHistoryBean to an item_deposit_history row and also serves as the view for
     * the cancel request; as an inner class its showData can reach the activity's page, params and
     * presenter.
     */
    private class MyAdapter extends BaseQuickAdapter<DepositHistoryBean, BaseViewHolder> implements CommonUseContract.View{

        private Context mContext;

        public MyAdapter(Context context, List<DepositHistoryBean> data, int layoutResId) {
            super(layoutResId, data);
            mContext = context;
        }

        /**
         * Each text view is null-checked so the row layout may leave any of them out; null string
         * fields are shown as empty text.
         */
        @Override
        protected void convert(BaseViewHolder holder, final DepositHistoryBean item) {

            TextView depositMoney = holder.getView(R.id.deposit_money);
            TextView depositState = holder.getView(R.id.deposit_state);
            TextView depositAddDates = holder.getView(R.id.deposit_add_dates);
            TextView depositBankName = holder.getView(R.id.deposit_bank_name);
            TextView depositAccount = holder.getView(R.id.deposit_bank_account);
            TextView depositRemark = holder.getView(R.id.deposit_remark);
            TextView depositDealDates = holder.getView(R.id.deposit_deal_dates);
            TextView cancelTV = holder.getView(R.id.cancel_deposit);

            if (depositMoney != null){
                depositMoney.setText(item.getCashmoney() == null ? "" : item.getCashmoney());
            }

            if (depositState != null){
                depositState.setText(item.getStatus_name() + "");
            }

            if (depositAddDates != null){
                depositAddDates.setText(item.getAdddates() == null ? "" : item.getAdddates());
            }

            if (depositBankName != null){
                depositBankName.setText(item.getBankname() == null ? "" : item.getBankname());
            }

            if (depositAccount != null){
                depositAccount.setText(item.getBankaccount() == null ? "" : item.getBankaccount());
            }

            if (depositRemark != null){
                depositRemark.setText(item.getRemark() == null ? "" : item.getRemark());
            }

            if (depositDealDates != null){
                depositDealDates.setText(item.getDealtime() == null ? "" : item.getDealtime());
            }

            // The cancel button is hidden only when cancel_status is exactly "1"; any other value,
            // null included, shows it.
            if ("1".equals(item.getCancel_status())){
                cancelTV.setVisibility(View.GONE);
            }else {
                cancelTV.setVisibility(View.VISIBLE);
            }

            if (cancelTV != null){
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh map for each click keeps the cancel request apart from the
                        // activity's shared params used for list paging.
                        HashMap<String, String> tempParams = new HashMap<String, String>();
                        tempParams.clear();
                        tempParams.put("lid", item.getLid() + "");
                        // A new presenter per click with this adapter as its view, so the cancel
                        // result comes back to showData below.
                        CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext, MyAdapter.this);
                        commonUsePresenter.contract("/index.php?g=App&m=Usercash&a=cashCancel", true, tempParams, "post");
                    }
                });
            }

        }


        /**
         * After a successful cancel the list is reloaded from the first page so the record's
         * changed state and cancel button appear; other errcodes do nothing.
         */
        @Override
        public void showData(JSONObject jsonObject) {
            try{
                String errcode = jsonObject.get("errcode").toString();
                if ("0".equals(errcode)){
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Usercash&a=getCashLog", false, params, "get");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
}
