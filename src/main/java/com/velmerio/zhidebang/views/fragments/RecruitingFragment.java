/*
 * Shows the user's job postings as a paged list in a RecyclerView inside a SmartRefreshLayout, and
 * lets a posting be cancelled. Resume, pull-to-refresh and load-more each rebuild the shared
 * params map through setParams and call LoadMorePresenter. The answers come back in showInitData,
 * showRefreshData and showLoadData, which parse the "data" field with Gson into RecruitBean rows.
 * Those rows are written into localList, the same list the adapter displays. A row's cancel button
 * opens a confirm dialog for a result; onActivityResult then sends deletejob through
 * CommonUsePresenter, and showData reloads from page one.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.RecruitBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.map.ToastUtil;
import com.velmerio.zhidebang.views.activities_mer.AttendanceActivity;
import com.velmerio.zhidebang.views.activities_mer.JobApplyActivity;
import com.velmerio.zhidebang.views.activities_mer.PublishJobActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements two callback contracts: LoadMoreContract.View receives the list pages and
 * CommonUseContract.View receives the delete result.
 */
public class RecruitingFragment extends BaseFragment implements LoadMoreContract.View, CommonUseContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * A single map is used for both the list requests and the delete request, so each writer
     * clears it before filling it.
     */
    private HashMap<String, String> params;
    /**
     * This is the very list object handed to RecruitAdapter, so it is only ever mutated (clear,
     * addAll) and never reassigned; notifyDataSetChanged then redraws the rows.
     */
    private List<RecruitBean> localList;
    private RecruitAdapter mMyAdapter;

    /**
     * page is sent as the "page" parameter. pageSize is both the requested size and the
     * end-of-list test: any page shorter than it means no further pages.
     */
    private int page = Constants.PAGE, pageSize = Constants.PAGE_SIZE;

    private LoadMorePresenter mLoadMorePresenter;
    private CommonUsePresenter mCommonUsePresenter;

    /**
     * Holds the jid of the row whose cancel button was tapped across the dialog round trip,
     * because onActivityResult receives no jid of its own.
     */
    private String mJidChooseDelete;

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle;
    }

    @Override
    protected void initViews() {
        // The null checks keep an existing map and list if initViews runs again on this instance;
        // a new adapter is then built over the same list.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        mMyAdapter = new RecruitAdapter(mContext, localList, R.layout.item_recruit);
        // The adapter shows this view while localList is empty.
        mMyAdapter.setEmptyView(this.getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayout.VERTICAL);
        // Replaces the default divider so rows are separated by this custom shape.
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10);
        dividerItemDecoration.setDrawable(divider);
        mRecycle.addItemDecoration(dividerItemDecoration);
        mRecycle.setAdapter(mMyAdapter);
    }

    /**
     * Rebuilds all list parameters from scratch, with a fixed "status" of "1" and empty keywords.
     * Example: after two load-mores page is 3, so "page" is sent as "3".
     */
    private void setParams() {
        params.clear();
        params.put("status", "1");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("keywords", "");
    }

    /**
     * Each resume reloads page one, including on return from the edit or apply screens that rows
     * open, so the list reflects changes made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created by whichever of onResume and initData runs first; the other
        // reuses it.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        if (mRefreshLayout != null) {
            // Clears a no-more-data state left by an earlier short page, so load-more works again.
            mRefreshLayout.resetNoMoreData();
        }
        page = Constants.PAGE;
        setParams();
        mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
    }

    @Override
    protected void initData() {
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Does the same reset as onResume but calls refreshData, so the answer lands in
        // showRefreshData, which ends the pull animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request: it is 2 after the first load-more and 3 after
                // the second. Resume, refresh and a successful delete set it back to 1; a refused
                // load-more takes its step back.
                page = page + 1;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
    }

    /**
     * Binds one RecruitBean per row. Each click listener captures its row's item, so a tap acts on
     * the job shown in that row.
     */
    public class RecruitAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
        private Context mContext;

        public RecruitAdapter(Context context, List<RecruitBean> data, int layoutResId) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final RecruitBean item) {
            LinearLayout layout = helper.getView(R.id.layout);

            TextView mJobName = helper.getView(R.id.job_name);
            TextView mJobState = helper.getView(R.id.job_state);
            TextView mDayMoney = helper.getView(R.id.day_money);
            TextView mCashDeposit = helper.getView(R.id.cash_deposit);
            TextView mReleaseTime = helper.getView(R.id.release_time);
            TextView mMoneyReward = helper.getView(R.id.money_reward);
            TextView mJobTime = helper.getView(R.id.job_time);
            TextView mPeopleNum = helper.getView(R.id.people_num);
            TextView mAttendance = helper.getView(R.id.attendance);
            TextView mApply = helper.getView(R.id.apply);
            TextView mEdit = helper.getView(R.id.edit);
            TextView mCancellation = helper.getView(R.id.cancellation);

            if (mJobName != null) {
                // String concatenation prints a null field as the text "null".
                mJobName.setText("" + item.getTitle());
            }
            if (mJobState != null) {
                mJobState.setText("" + item.getStatus_name());
            }
            if (mDayMoney != null) {
                // Example: job_price 150 and job_price_unit "h" give "150元/h".
                mDayMoney.setText(item.getJob_price() + "元/" + item.getJob_price_unit());
            }

            if (mCashDeposit != null) {
                mCashDeposit.setText("" + item.getDeposit());
            }

            if (mReleaseTime != null) {
                mReleaseTime.setText("" + item.getAdddate());
            }

            if (mMoneyReward != null) {
                mMoneyReward.setText("" + item.getReward());
            }

            if (mJobTime != null) {
                mJobTime.setText("工作时间：" + item.getWorkdates());
            }

            if (mPeopleNum != null) {
                // Example: nums 5 and applysnum 3 give "人员情况：需5人/报3人".
                mPeopleNum.setText("人员情况：需" + item.getNums() + "人/报" + item.getApplysnum() + "人");
            }

            // When statuse is "3", edit and cancel are greyed out and made unclickable, and no
            // listeners are attached for them in this branch.
            if ("3".equals(item.getStatuse())) {
                mEdit.setBackgroundResource(R.drawable.select_empty_gray_9_3);
                mEdit.setTextColor(mResources.getColor(R.color.gray_9));
                mEdit.setClickable(false);
                mCancellation.setBackgroundResource(R.drawable.select_empty_gray_9_3);
                mCancellation.setTextColor(mResources.getColor(R.color.gray_9));
                mCancellation.setClickable(false);
            } else {
                // For every other statuse, both buttons are blue, clickable and wired to the edit
                // screen and the delete flow.
                mEdit.setBackgroundResource(R.drawable.select_empty_blue_3);
                mEdit.setTextColor(mResources.getColor(R.color.main_selected));
                mEdit.setClickable(true);
                mCancellation.setBackgroundResource(R.drawable.select_empty_blue_3);
                mCancellation.setTextColor(mResources.getColor(R.color.main_selected));
                mCancellation.setClickable(true);

                if (mEdit != null) {
                    mEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the publish screen in "edit" mode for this job's jid.
                            Intent intent = new Intent(mContext, PublishJobActivity.class);
                            intent.putExtra("jid", "" + item.getJid());
                            intent.putExtra("type", "edit");
                            mContext.startActivity(intent);
                        }
                    });
                }
                if (mCancellation != null) {
                    mCancellation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The jid is saved before the dialog opens. The call goes to the
                            // fragment's startActivityForResult, so request code 111 comes back to
                            // this fragment's onActivityResult.
                            mJidChooseDelete = item.getJid();
                            Intent intent = new Intent(mContext, SureCancelDialog.class);
                            intent.putExtra("title", "确认作废此工作吗？");
                            intent.putExtra("cancel", "取消");
                            intent.putExtra("sure", "确认");
                            startActivityForResult(intent, 111);
                        }
                    });
                }
            }

            // Apply and attendance are wired for every status, including "3".
            if (mApply != null) {
                mApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JobApplyActivity.class);
                        intent.putExtra("jid", "" + item.getJid());
                        mContext.startActivity(intent);
                    }
                });
            }
            if (mAttendance != null) {
                mAttendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AttendanceActivity.class);
                        intent.putExtra("jid", "" + item.getJid());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Handles the first page. Only errcode "0" is used; an empty data field returns without
     * touching the list. Otherwise the rows replace the list. Example with pageSize 10: 4 rows
     * come back, so no-more-data is set and load-more stops.
     */
    @Override
    public void showInitData(JSONObject result) {
        try {
            String error = result.get("errcode").toString();
            if ("0".equals(error)) {
                Object data = result.get("data");
                // Also catches a data field sent as an empty string rather than an array.
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds RecruitBean objects
                // instead of generic maps.
                Type listType = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> lists = gson.fromJson(data.toString(), listType);
                if (lists != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(lists);
                    mMyAdapter.notifyDataSetChanged();
                    if (lists.size() < pageSize) {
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

    /**
     * Same parsing as showInitData, but every branch must end the refresh animation: an empty page
     * clears the list, a short page ends with no more data, and an error code or JSONException
     * ends the refresh as failed.
     */
    @Override
    public void showRefreshData(JSONObject result) {
        try {
            String error = result.get("errcode").toString();
            if ("0".equals(error)) {
                Object data = result.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> lists = gson.fromJson(data.toString(), listType);
                if (lists != null) {
                    localList.clear();
                    localList.addAll(lists);
                    mMyAdapter.notifyDataSetChanged();
                    if (lists.size() < pageSize) {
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
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * Appends the next page to the rows already shown. A short or empty page ends load-more with
     * no more data, and page stays advanced. A full page allows another load-more.
     */
    @Override
    public void showLoadData(JSONObject result) {
        try {
            String error = result.get("errcode").toString();
            if ("0".equals(error)) {
                Object data = result.get("data");
                if (data == null || "".equals(data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> lists = gson.fromJson(data.toString(), listType);
                if (lists != null) {
                    localList.addAll(lists);
                    mMyAdapter.notifyDataSetChanged();
                    if (lists.size() < pageSize) {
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
                page = page - 1; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure takes the same step back as an error code.
            page = page - 1;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The delete presenter is created on first use. The delete goes out as a "post" carrying only
     * the saved jid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deletion confirmed in the dialog: delete the chosen job
        if (requestCode == 111 && resultCode == 10086) {
            if (mCommonUsePresenter == null) {
                mCommonUsePresenter = new CommonUsePresenter(mContext, this);
            }
            // Clearing drops the list keys; every later list request calls setParams, which puts
            // them back.
            params.clear();
            params.put("jid", "" + mJidChooseDelete);
            mCommonUsePresenter.contract("/index.php?g=App&m=JobManage&a=deletejob", true, params, "post");
        }
    }

    /**
     * Handles the delete answer. On errcode "0" it shows the server's msg as a toast and reloads
     * from page one through refreshData, so showRefreshData redraws the list. Any other errcode
     * leaves the list as it is.
     */
    @Override
    public void showData(JSONObject result) {
        try {
            String error = result.get("errcode").toString();
            if ("0".equals(error)) {
                ToastUtil.show(mContext, "" + result.get("msg").toString());
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
