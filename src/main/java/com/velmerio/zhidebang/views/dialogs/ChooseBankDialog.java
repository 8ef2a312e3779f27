/*
 * Shows a centred list of banks fetched from the server and returns the tapped bank to the caller
 * as an activity result. initView builds an empty list and shares it by reference with the
 * adapter. initData asks CommonUsePresenter for a GET on the bank endpoint, and the presenter
 * hands the reply to showData. showData parses the "data" array with Gson and refills that same
 * list in place. A row click puts "bid" and "name" into an intent, sets result code 10086 and
 * finishes the dialog.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.beans.BankListBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseBankDialog extends BaseDialog implements CommonUseContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * This is the adapter's backing list. It is only cleared and refilled, never replaced, so
     * notifyDataSetChanged on the adapter sees the new rows.
     */
    private List<BankListBean> localList;
    private CommonUsePresenter mCommonUsePresenter;
    private MyAdapter mMyAdapter;

    @Override
    protected void initView() {
        super.initView();

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_bank);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // The presenter is created once and reused if initData runs again.
        if (mCommonUsePresenter == null) {
            mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        }
        mCommonUsePresenter.contract("/index.php?g=App&m=Index&a=getBank", false, null, "get");
        mRefreshLayout.setEnableRefresh(false); //是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false); //是否启用上拉加载功能
    }



    @Override
    public void showData(JSONObject data) {
        try {
            // Any errcode other than "0" is ignored with no feedback. JSONObject.get throws
            // JSONException when "errcode" or "data" is absent, and that exception is caught
            // below.
            if ("0".equals(data.get("errcode").toString())) {
                Object dataBeans = data.get("data");
                // An empty-string data field returns early and leaves the rows already shown
                // untouched.
                if (dataBeans == null || "".equals(dataBeans)) {
                    return;
                } else {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<BankListBean>>(){}.getType();
                    // toString on the JSON array gives its JSON text, which Gson turns into a list
                    // of BankListBean.
                    List<BankListBean> dataList = gson.fromJson(dataBeans.toString(), type);

                    if (dataList != null) {
                        // The list is replaced rather than appended to, so a second response does
                        // not duplicate banks.
                        if (localList.size() > 0) {
                            localList.clear();
                        }
                        localList.addAll(dataList);
                        mMyAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_bank;
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);   // 去掉弹出动画
    }

    /**
     * MyAdapter is an inner, non-static class so row clicks can call the dialog's setResult and
     * finish directly.
     */
    private class MyAdapter extends BaseQuickAdapter<BankListBean, BaseViewHolder> {
        private Context mContext;
        public MyAdapter(Context context, List<BankListBean> data, int layoutResId) {
            super(layoutResId, data);
            this.mContext = context;
        }
        @Override
        protected void convert(BaseViewHolder helper, BankListBean item) {
            LinearLayout mLayout = helper.getView(R.id.layout);
            TextView mName = helper.getView(R.id.name);

            if (mLayout != null) {
                // A new listener is attached each time a row is bound, capturing that row's item,
                // so a recycled view reports the bank it currently shows.
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("bid", item.getBid());
                        intent.putExtra("name", item.getBankname());
                        // The caller's onActivityResult receives result code 10086 with "bid" and
                        // "name" as extras.
                        setResult(10086, intent);
                        finish();
                    }
                });
            }

            if (mName != null) {
                // A null bank name is shown as an empty string.
                mName.setText(item.getBankname() == null ? "" :  item.getBankname());
            }
        }
    }
}
