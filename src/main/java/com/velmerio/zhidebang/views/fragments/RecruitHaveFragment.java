/*
 * Shows the merchant's job postings with status 2 as a list that supports pull-to-refresh and
 * load-more. initViews builds the adapter over localList. initData sends the first request through
 * LoadMorePresenter and registers the refresh and load-more listeners; each listener first resets
 * or advances page, then rebuilds params through setParams, then calls the presenter. Replies
 * reach the LoadMoreContract.View callbacks, which parse the "data" array with Gson into
 * RecruitBean objects, replace or extend localList in place, and tell SmartRefreshLayout whether
 * more pages remain by comparing the reply's length with pageSize. RecruitAdapter fills each row,
 * opens the applicant screen or the attendance screen by jid, and shows the edit and cancel
 * buttons greyed out.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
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
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.views.activities_mer.AttendanceActivity;
import com.velmerio.zhidebang.views.activities_mer.JobApplyActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的招聘列表（status=2）
 */
public class RecruitHaveFragment extends BaseFragment implements LoadMoreContract.View {
    /**
     * Both views are filled by RecruitHaveFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The one query map reused for every request; setParams clears it and refills it, so no value
     * from an earlier request remains.
     */
    private HashMap<String, String> params;
    /**
     * The adapter wraps this same list, so the callbacks change it in place and then call
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<RecruitBean> localList;
    private RecruitAdapter mMyAdapter;

    /**
     * Pages count from 1. Every change to page before a request is followed by setParams, so each
     * request carries the page number it asks for.
     */
    private int page = Constants.PAGE;
    /**
     * The page length asked of the server; a reply shorter than this is treated as the last page.
     */
    private int pageSize = Constants.PAGE_SIZE;

    /**
     * Created once in initData and then reused.
     */
    private LoadMorePresenter mLoadMorePresenter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle;
    }

    @Override
    protected void initViews() {
        // Created only if absent, so when initViews runs again the new adapter wraps the rows
        // already loaded.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }

        mMyAdapter = new RecruitAdapter(mContext, localList, R.layout.item_recruit);
        // The adapter shows this view while localList is empty.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        // The decoration draws this drawable between rows, so its size sets the gap.
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(decoration);
        mRecycle.setAdapter(mMyAdapter);
    }

    /**
     * Builds the query from the current page and pageSize; for example, page 3 with pageSize 10
     * sends page="3" and pagesize="10", along with status "2" and an empty keywords value.
     */
    private void setParams() {
        params.clear();
        params.put("status", "2");
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("keywords", "");
    }

    @Override
    protected void initData() {
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Here page still holds its initial value, so the first request asks for the first page.
        setParams();

        mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Clears the no-more-data state left by an earlier short page, so load-more
                    // works again after this refresh.
                    mRefreshLayout.resetNoMoreData();
                }
                // Goes back to the first page before the params are rebuilt.
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the params are rebuilt; showLoadData steps it back
                // on failure. For example, page 2 becomes 3, and if that request fails it returns
                // to 2, so the next load-more asks for 3 again.
                page += 1;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
    }

    @Override
    public void showInitData(JSONObject dataJson) {
        try {
            // Only errcode "0" counts as success; any other code leaves the list untouched.
            String errcode = dataJson.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object data = dataJson.get("data");
                // A "data" value equal to the empty string means there are no rows.
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds RecruitBean objects instead of maps.
                    Type type = new TypeToken<ArrayList<RecruitBean>>() {
                    }.getType();
                    List<RecruitBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        // Replaces anything already shown instead of appending to it.
                        if (localList.size() > 0) {
                            localList.clear();
                        }
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();

                        // For example, with pageSize 10 a reply of 7 rows is the only page, so
                        // load-more is switched off.
                        if (list.size() < pageSize) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject dataJson) {
        try {
            String errcode = dataJson.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object data = dataJson.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<RecruitBean>>() {
                    }.getType();
                    List<RecruitBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        // A refresh always replaces the whole list with the first page.
                        localList.clear();
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();

                        // A short first page ends paging and stops the refresh animation in one
                        // call; a full page stops the animation and leaves load-more open.
                        if (list.size() < pageSize) {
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
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // On a non-zero errcode the refresh stops and is marked failed, and the rows
                // already shown stay.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The refresh also stops when the reply lacks the expected keys, so the indicator does
            // not stay open.
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject dataJson) {
        try {
            String errcode = dataJson.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object data = dataJson.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<RecruitBean>>() {
                    }.getType();
                    List<RecruitBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        // Appends the new page after the rows already loaded.
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();

                        // For example, 25 rows with pageSize 10 arrive as pages of 10, 10 and 5;
                        // the page of 5 ends paging.
                        if (list.size() < pageSize) {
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
                    // An empty later page means there are no more rows; page keeps its advanced
                    // value.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page -= 1; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Same step back as for a non-zero errcode, so the failed page is requested again.
            page -= 1;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * A non-static inner class, so convert can reach the enclosing fragment's members such as
     * mResources.
     */
    public class RecruitAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
        /**
         * Set from the constructor argument; it hides the fragment's field of the same name and is
         * the context that starts the detail activities.
         */
        private Context mContext;

        public RecruitAdapter(Context ctx, List<RecruitBean> data, int layoutResId) {
            super(layoutResId, data);
            this.mContext = ctx;
        }

        @Override
        protected void convert(BaseViewHolder holder, RecruitBean item) {
            LinearLayout mLayout = holder.getView(R.id.layout); //布局
            TextView mJobName = holder.getView(R.id.job_name); //工作名称
            TextView mJobState = holder.getView(R.id.job_state); //工作状态
            TextView mDayMoney = holder.getView(R.id.day_money); //日薪
            TextView mCashDeposit = holder.getView(R.id.cash_deposit); //押金
            TextView mReleaseTime = holder.getView(R.id.release_time);
            TextView mMoneyReward = holder.getView(R.id.money_reward); //赏金
            TextView mJobTime = holder.getView(R.id.job_time); //工作时间
            TextView mPeopleNum = holder.getView(R.id.people_num); //人员情况
            TextView tv_attendance = holder.getView(R.id.attendance);
            TextView mApply = holder.getView(R.id.apply); //报名
            TextView mEdit = holder.getView(R.id.edit); //编辑
            TextView mCancellation = holder.getView(R.id.cancellation); //取消招聘

            if (mJobName != null) {
                // Concatenating with "" turns any getter type into a String; a null value appears
                // as the text "null".
                mJobName.setText("" + item.getTitle());
            }
            if (mJobState != null) {
                mJobState.setText("" + item.getStatus_name());
            }
            if (mDayMoney != null) {
                // Joins the price and its unit; for example, 150 and 天 give "150元/天".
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
                // For example, nums 5 and applysnum 3 give "人员情况：需5人/报3人".
                mPeopleNum.setText("人员情况：需" + item.getNums() + "人/报" + item.getApplysnum() + "人");
            }

            if (mApply != null) {
                // The listener captures this row's item, and each rebind sets a new listener, so a
                // recycled row opens the job it now shows.
                mApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JobApplyActivity.class);
                        // jid is sent as a String extra; the attendance screen below receives the
                        // same key.
                        intent.putExtra("jid", item.getJid() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

            if (tv_attendance != null) {
                tv_attendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AttendanceActivity.class);
                        intent.putExtra("jid", item.getJid() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

            // On every row of this list, edit and cancel are drawn greyed out and set not
            // clickable.
            mEdit.setBackgroundResource(R.drawable.select_empty_gray_9_3);
            mEdit.setTextColor(mResources.getColor(R.color.gray_9));
            mEdit.setClickable(false);

            mCancellation.setBackgroundResource(R.drawable.select_empty_gray_9_3);
            mCancellation.setTextColor(mResources.getColor(R.color.gray_9));
            mCancellation.setClickable(false);
        }
    }
}
