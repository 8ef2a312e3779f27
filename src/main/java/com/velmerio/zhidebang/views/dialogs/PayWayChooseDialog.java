/*
 * A centered dialog lists the payment accounts fetched from the payment-list endpoint. initView
 * sets up the RecyclerView over localBean and sends the request; showData appends the parsed
 * entries and refreshes the list. Tapping a row sends that entry's fields back to the caller as
 * String extras with result code 211, then closes the dialog.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.beans.PayWeiBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWayChooseDialog extends BaseDialog implements CommonUseContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    private MyAdapter myAdapter;
    /**
     * Rows appended by showData; initView gives this same list to the adapter.
     */
    private ArrayList<PayWeiBean> localBean;
    private CommonUsePresenter mCommonUsePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_job_choose;
    }

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        localBean = new ArrayList<>();
        // Each row is inflated from item_publish_choose_text.
        myAdapter = new MyAdapter(mContext, localBean, R.layout.item_publish_choose_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // The custom drawable replaces the default divider between vertical rows.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_1));
        mRecycle.addItemDecoration(dividerItemDecoration);
        mRecycle.setAdapter(myAdapter);

        // Only one presenter is created, yet the request is sent on every initView.
        if(mCommonUsePresenter == null){
            mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        }

        // The request starts in initView, since initData adds nothing; the reply arrives in
        // showData.
        mCommonUsePresenter.contract("/index.php?g=App&m=Recharge&a=getPaymentList", false, null, "get");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void showData(JSONObject data) {
        try {
            String errcode = data.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object mData = data.get("data");
                // A "data" value of an empty string means nothing to list, and the method returns
                // with the list still empty.
                if (null == mData || "".equals(mData)) return;
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds PayWeiBean objects
                // and not maps.
                Type listType = new TypeToken<ArrayList<PayWeiBean>>() {
                }.getType();
                ArrayList<PayWeiBean> beans = gson.fromJson(mData.toString(), listType);
                if (null != beans) {
                    // Entries are appended, not replaced, so a repeated response would list each
                    // account twice.
                    localBean.addAll(beans);
                    myAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class MyAdapter extends BaseQuickAdapter<PayWeiBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context mContext, List<PayWeiBean> datas, int layoutId) {
            // The layout id goes first and the data second, in the order this superclass
            // constructor takes them.
            super(layoutId, datas);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, final PayWeiBean item) {
            LinearLayout layout = helper.getView(R.id.layout);
            TextView name = helper.getView(R.id.name);

            if (null != layout) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each field becomes a String extra; "" + turns the value into text, so
                        // the caller reads every key as a String.
                        Intent intent = new Intent();
                        intent.putExtra("name", "" + item.getName());
                        intent.putExtra("id", "" + item.getId());
                        intent.putExtra("payname", "" + item.getPayname());
                        intent.putExtra("account", "" + item.getAccount());
                        intent.putExtra("remark", "" + item.getRemark());
                        intent.putExtra("thumb", "" + item.getThumb());
                        intent.putExtra("paytype", "" + item.getPaytype());
                        // The result is set before finish so the caller's onActivityResult gets
                        // code 211 with these extras.
                        setResult(211, intent);
                        finish();
                    }
                });
            }

            if (null != name) {
                // The row shows the entry's payname.
                name.setText("" + item.getPayname());
            }
        }
    }
}
