/*
 * Lists cities from the server so the user can pick one. initView connects an adapter to
 * localList, initData sends the first fetch and enables pull-to-refresh, and showData replaces the
 * list contents and ends the refresh animation. Tapping a row saves that city as the default
 * location through AppInfo. It then returns the city's name and id to the caller with result code
 * 10008. The isRefresh flag marks whether the current response answers a pull-to-refresh.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.beans.CityBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLocationActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list shared with the adapter. showData changes it in place rather than replacing it,
     * so notifyDataSetChanged sees the new items.
     */
    private List<CityBean> localList;

    private ChooseLocationAdapter chooseLocationAdapter;

    private CommonUsePresenter mCommonUsePresenter;

    /**
     * Set by onRefresh and reset to false on every response path, including the JSONException
     * path.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recycle_toolbar;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("切换城市");
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        if (localList == null) {
            localList = new ArrayList<>();
        }
        chooseLocationAdapter = new ChooseLocationAdapter(R.layout.item_choose_location, localList, mContext);
        // The empty view shows whenever localList has no items, for example after a response with
        // empty data.
        chooseLocationAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(chooseLocationAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        mCommonUsePresenter.contract("/index.php?g=App&m=Index&a=getCity", true, null, "get");
        // Only pull-to-refresh is enabled, and each refresh fetches the full list again.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                mCommonUsePresenter.contract("/index.php?g=App&m=Index&a=getCity", false, null, "get");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object objData = jsonObject.get("data");
                // A null or empty-string data field clears the list instead of being parsed.
                // Otherwise Gson reads the JSON array text as CityBeans, and a null parse result
                // keeps the old items.
                if (objData != null && !"".equals(objData)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<CityBean>>() {
                    }.getType();
                    List<CityBean> cityList = gson.fromJson(objData.toString(), type);
                    if (cityList != null) {
                        localList.clear();
                        localList.addAll(cityList);
                    }
                    chooseLocationAdapter.notifyDataSetChanged();
                    // On this path finishRefresh runs only for a pull-to-refresh. The empty-data
                    // and error paths call it either way.
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh();
                    }
                    isRefresh = false;
                } else {
                    // No cities: the list is empty now.
                    localList.clear();
                    chooseLocationAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
            } else {
                // finishRefresh(false) ends the animation marked as failed, and the current items
                // stay in place.
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
            isRefresh = false;
        }
    }


    /**
     * The class is inner rather than static, so a row click can call the activity's setResult and
     * finish.
     */
    public class ChooseLocationAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

        private Context mContext;

        public ChooseLocationAdapter(int layoutResId, List<CityBean> data, Context context) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            TextView mName = helper.getView(R.id.name);
            LinearLayout mLayout = helper.getView(R.id.layout);
            if (mName != null) {
                // A null city name is shown as empty text.
                mName.setText(item.getName() == null ? "" : item.getName());
            }
            if (mLayout != null) {
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfo.getInstance(mContext);
                        // The choice is saved and also returned: the caller reads the "location"
                        // and "locationId" extras under result code 10008.
                        AppInfo.saveDefaultLocation(mContext, item.getName(), item.getCid());
                        Intent intent = new Intent();
                        intent.putExtra("location", item.getName());
                        intent.putExtra("locationId", item.getCid());
                        setResult(10008, intent);
                        finish();
                    }
                });
            }
        }
    }
}
