/*
 * Centered pop-up list that, on start, requests the URL from the "url" extra through
 * CommonUsePresenter; showData appends the returned rows to localBean, the list the adapter draws.
 * Tapping a row sets a result built from that row's map and closes, so the caller reads it in
 * onActivityResult. mType is read once in initView and decides both the label shown and the shape
 * of the result.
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
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Option list for the publish form, loaded from extra "url". Extra "type": "1" rows {id, name}
 * return 201 with name and id; "2" and "3" return 202 with name; "4" rows are employers {cid, cname,
 * address, latitude, longitude} and return 204 with name (cname), id (cid), address, latitude and
 * longitude.
 */
public class PublishJobChooseDialog extends BaseDialog implements CommonUseContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    private MyAdapter myAdapter;
    /**
     * This is the same list instance the adapter holds, so appending and then calling
     * notifyDataSetChanged is enough to refresh.
     */
    private ArrayList<HashMap<String, String>> localBean;
    private CommonUsePresenter mCommonUsePresenter;
    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_job_choose;
    }

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(true);
        // Sized to its content and centered.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        mType = getIntent().getStringExtra("type");
        localBean = new ArrayList<>();
        // The row layout may lack the layout or name id looked up in convert; that part is then
        // skipped.
        myAdapter = new MyAdapter(mContext, localBean, R.layout.item_publish_choose_text);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_1));
        mRecycle.addItemDecoration(dividerItemDecoration);
        mRecycle.setAdapter(myAdapter);

        // Created only once per dialog instance, with this dialog as its view.
        if (mCommonUsePresenter == null) {
            mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        }
        // GET request to the URL from the extra; showData below handles the JSON answer.
        mCommonUsePresenter.contract(getIntent().getStringExtra("url"), false, null, "get");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // Only errcode "0" fills the list; other codes leave it empty without a message, and a
            // missing key lands in the catch.
            if ("0".equals(data.get("errcode").toString())) {
                Object mData = data.get("data");
                // An absent or empty-string data field leaves the list empty.
                if (null == mData || "".equals(mData)) return;
                Type listType = new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType();
                // Gson reads data's JSON text as an array of objects, each becoming a string map;
                // for example [{"id":"3","name":"x"}] gives one row with the keys id and name.
                ArrayList<HashMap<String, String>> beans = new Gson().fromJson(mData.toString(), listType);
                if (null != beans) {
                    // Rows are appended, not replaced.
                    localBean.addAll(beans);
                    myAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class MyAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context mContext, List<HashMap<String, String>> datas, int layoutId) {
            super(layoutId, datas);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, final HashMap<String, String> item) {
            LinearLayout layout = helper.getView(R.id.layout);
            TextView name = helper.getView(R.id.name);
            // Decided per row from mType; true selects the employer keys.
            final boolean company = "4".equals(mType);

            if (null != layout) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        if (company) {
                            // A key missing from the row is sent as the text "null" because of the
                            // "" prefix.
                            intent.putExtra("name", "" + item.get("cname"));
                            intent.putExtra("id", "" + item.get("cid"));
                            intent.putExtra("address", "" + item.get("address"));
                            intent.putExtra("latitude", "" + item.get("latitude"));
                            intent.putExtra("longitude", "" + item.get("longitude"));
                            setResult(204, intent);
                        } else {
                            intent.putExtra("name", "" + item.get("name"));
                            intent.putExtra("id", "" + item.get("id"));
                            // Deposit (2) and reward (3) answer 202, the other lists 201.
                            setResult("1".equals(mType) ? 201 : 202, intent);
                        }
                        // Closing right after setResult delivers the chosen row to the opener.
                        finish();
                    }
                });
            }

            if (null != name) {
                // The label comes from cname for employers and from name otherwise.
                name.setText("" + item.get(company ? "cname" : "name"));
            }
        }
    }
}
