/*
 * Shows one talent's résumé, a header with avatar, name and phone over a list of job-experience
 * entries, for the id passed in the "talentId" intent extra. initView reads the id and ties
 * MyAdapter to localList; initData puts the id into params as "quid", requests showJobhunter
 * through CommonUsePresenter, and makes pull-to-refresh repeat the same request. The single
 * showData callback fills the header and replaces localList. The isRefresh flag lets showData tell
 * a refresh from the first load, so only a refresh has its animation ended, and it is marked
 * failed on a non-zero errcode or bad JSON.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.beans.TalentDetailsBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentsDetailsActivity extends BaseMerchantActivity implements CommonUseContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;

    private CommonUsePresenter mCommonUsePresenter;
    private List<TalentDetailsBean.JoblogsBean> localList;
    private MyAdapter mMyAdapter;
    private HashMap<String, String> params;
    private String mTalentId;
    /**
     * Set only by the refresh listener and cleared in every branch of showData that ends a
     * refresh.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talents_details;
    }

    @Override
    protected void initView() {
        super.initView();

        mTitle.setText("个人简历");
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

        // Read once here; initData builds the request from it, so a missing extra leaves mTalentId
        // null.
        mTalentId = getIntent().getStringExtra("talentId");

        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_job_experience);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        if (params == null) {
            params = new HashMap<>();
        }

        params.clear();
        // String concatenation turns a null id into the text "null" rather than leaving the value
        // null.
        params.put("quid", mTalentId + "");

        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        // The first request is sent at once; the refresh listener below reuses the same params
        // map, so it asks for the same talent.
        mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=showJobhunter", true, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=showJobhunter", false, params, "get");
            }
        });
    }

    @Override
    public void showData(JSONObject response) {
        try {
            String headimgurl = "";
            String code = response.get("errcode").toString();
            if ("0".equals(code)) {
                // getJSONObject throws JSONException when "data" is not an object, for example an
                // empty string, and the catch below handles it.
                JSONObject data = response.getJSONObject("data");

                Gson gson = new Gson();
                TalentDetailsBean bean = gson.fromJson(data.toString(), TalentDetailsBean.class);

                headimgurl = bean.getHeadimgurl();
                GlideUtil.setCircleImage(mContext, headimgurl, mHead);
                mName.setText(bean.getRealname() + "");
                mPhone.setText("电话：" + bean.getTelphone());

                // When joblogs is null the previous entries stay; otherwise the list is replaced
                // in place and the adapter is notified.
                if (localList != null && bean != null && bean.getJoblogs() != null) {
                    localList.clear();
                    localList.addAll(bean.getJoblogs());
                    mMyAdapter.notifyDataSetChanged();
                }

                // Only a refresh has to be finished here, because the first load is started
                // directly and not through the refresh layout.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
            } else if (isRefresh) {
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (isRefresh) {
                mRefreshLayout.finishRefresh(false);
                isRefresh = false;
            }
        }
    }


    /**
     * BaseQuickAdapter inflates layoutRes for each row and calls convert with that row's
     * JoblogsBean from the list given in the constructor.
     */
    public class MyAdapter extends BaseQuickAdapter<TalentDetailsBean.JoblogsBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context context, List<TalentDetailsBean.JoblogsBean> list, int layoutRes) {
            super(layoutRes, list);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, TalentDetailsBean.JoblogsBean item) {
            LinearLayout mLayout = helper.getView(R.id.layout);
            TextView mTitle = helper.getView(R.id.title);
            TextView mWorkTime = helper.getView(R.id.work_time);
            TextView mWorkState = helper.getView(R.id.work_state);

            // Each view is null-checked, so a row layout without one of these ids still binds the
            // fields it does have.
            if (mTitle != null) {
                mTitle.setText("" + item.getJobtitle());
            }
            if (mWorkTime != null) {
                mWorkTime.setText("工作时间：" + item.getWorkdates());
            }
            if (mWorkState != null) {
                mWorkState.setText("状态：" + item.getStatus_name());
            }
        }
    }
}
