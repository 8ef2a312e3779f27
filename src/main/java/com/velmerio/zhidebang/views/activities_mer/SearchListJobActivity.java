/*
 * Searches the merchant's own job postings by keyword and shows them in a paged, pull-to-refresh
 * list where each row can be edited, voided, or opened for applications or attendance. A search
 * click or a keyboard search action resets paging and calls LoadMorePresenter.initData.
 * Pull-to-refresh calls refreshData and load-more calls loadData, and the presenter answers
 * through showInitData, showRefreshData and showLoadData. All requests share one params map,
 * rebuilt by setParams, and one page counter, so page must be set before setParams runs. Voiding a
 * row goes through a confirm dialog started for a result, then a CommonUsePresenter delete call,
 * then a reload of page one in showData.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.RecruitBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.map.ToastUtil;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索工作列表
 */

public class SearchListJobActivity extends BaseMerchantActivity implements LoadMoreContract.View, CommonUseContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_text)
    EditText mSearchText;
    @BindView(R.id.search)
    TextView mSearch;

    /**
     * Backed directly by localList, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    private RecruitAdapter mMyAdapter;
    private List<RecruitBean> localList;
    /**
     * Shared by the list queries and the delete request: setParams clears and refills it, and
     * onActivityResult overwrites it with only jid.
     */
    private HashMap<String, String> params;
    private LoadMorePresenter mLoadMorePresenter;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Jid of the row whose void button was last pressed, held until the confirm dialog returns to
     * onActivityResult.
     */
    private String mJidChooseDelete;

    /**
     * Rows asked for per request; a reply shorter than this is taken as the last page.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Reset to Constants.PAGE on every new search, refresh or delete, raised by one before each
     * load-more, and lowered again if that load fails.
     */
    private int page = Constants.PAGE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (params == null) {
            params = new HashMap<>();
        }
        localList = new ArrayList<>();
        mMyAdapter = new RecruitAdapter(mContext, localList, R.layout.item_recruit);
        // Shown while localList holds no rows, including before any search.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));    //分割线样式
        mRecycle.addItemDecoration(dividerItemDecoration);              //添加分割线
        mRecycle.setAdapter(mMyAdapter);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank keyword only shows a toast; no request is sent and paging is left as it
                // is.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new keyword clears the no-more-data state left by an earlier search so
                // load-more works again, and the query restarts at the first page.
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                // setParams must run after the page reset so the request carries the first page
                // and the current keyword.
                setParams();
                // mLoadMorePresenter is created in initData, so this handler relies on initData
                // having run; showInitData then replaces the list.
                mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also accepts actionId 0 (IME_NULL), so keyboards that report
                // no specific action still trigger a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // Same guard as the search button: a blank keyword consumes the action with a
                    // toast and sends no request.
                    if (mSearchText.getText().toString().trim()==null||"".equals((mSearchText.getText().toString().trim()))){
                        Toast.makeText(mContext,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                        return true;
                    }else {
                        // Same reset-and-query sequence as the search button.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.resetNoMoreData();
                        }
                        page = Constants.PAGE;
                        setParams();
                        mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
                    }


                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter reports back to this activity's showInitData, showRefreshData and
        // showLoadData.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no keyword the spinner stops at once and the list stays as it is.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshLayout.finishRefresh();
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                // Refresh always restarts at the first page, and showRefreshData replaces the list
                // rather than appending to it.
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops the footer without raising page, so no page is skipped later.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Raised before the reply arrives; showLoadData lowers it again on failure, e.g. a
                // failed request for page 3 puts page back to 2, so the next pull asks for 3
                // again.
                page += 1;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        });
    }

    /**
     * Rebuilds the list query from page, pageSize and the trimmed keyword; clearing first drops
     * the jid left by a delete request.
     */
    private void setParams() {
        params.clear();
        params.put("status", "");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("keywords", mSearchText.getText().toString().trim());
    }

    /**
     * On errcode "0" the parsed rows replace localList; any other errcode, or a JSONException,
     * leaves the list unchanged.
     */
    @Override
    public void showInitData(JSONObject json) {
        try {
            if ("0".equals(json.get("errcode").toString())) {
                //获取data内容
                Object json_data = json.get("data");
                // A null or empty-string data field: nothing matches, so the list is emptied.
                if (json_data == null || "".equals(json_data)) {
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the RecruitBean element type, which a plain ArrayList class
                // would lose to erasure, so Gson builds RecruitBean objects.
                Type type = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> resultList = gson.fromJson(json_data.toString(), type);
                if (resultList != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(resultList);
                    mMyAdapter.notifyDataSetChanged();
                    // A short first page leaves nothing to load, e.g. with pageSize 10 a reply of
                    // seven rows turns off the load-more footer.
                    if (resultList.size() < pageSize && mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces localList like showInitData, but also ends the refresh animation, marking it failed
     * when errcode is not "0" or parsing throws.
     */
    @Override
    public void showRefreshData(JSONObject json) {
        try {
            if ("0".equals(json.get("errcode").toString())) {
                //获取data内容
                Object json_data = json.get("data");
                if (json_data == null || "".equals(json_data)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> resultList = gson.fromJson(json_data.toString(), type);
                if (resultList != null) {
                    localList.clear();
                    localList.addAll(resultList);
                    mMyAdapter.notifyDataSetChanged();
                    // Fewer rows than pageSize ends the refresh and locks load-more; a full page
                    // leaves load-more open.
                    if (resultList.size() < pageSize) {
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
     * Appends the parsed rows to localList and ends the footer animation.
     */
    @Override
    public void showLoadData(JSONObject json) {
        try {
            if ("0".equals(json.get("errcode").toString())) {
                //获取data内容
                Object json_data = json.get("data");
                // An empty data field means the previous page was the last one, so load-more is
                // closed and page keeps its raised value.
                if (json_data == null || "".equals(json_data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RecruitBean>>() {
                }.getType();
                List<RecruitBean> resultList = gson.fromJson(json_data.toString(), type);
                if (resultList != null) {
                    localList.addAll(resultList);
                    mMyAdapter.notifyDataSetChanged();
                    // A partial page ends paging, e.g. with pageSize 10 a reply of four rows is
                    // appended and load-more closes.
                    if (resultList.size() < pageSize) {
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
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure also rolls page back, as the errcode branch does.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Runs the void request only when the dialog started with request code 111 returns result code
     * 10086; the row's jid was stored when its button was pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 10086) {
            if (mCommonUsePresenter == null) {
                mCommonUsePresenter = new CommonUsePresenter(mContext, this);
            }
            // The delete call carries only jid in the shared map; showData rebuilds the list query
            // afterwards.
            params.clear();
            params.put("jid", mJidChooseDelete + "");
            mCommonUsePresenter.contract("/index.php?g=App&m=JobManage&a=deletejob", true, params, "post");
        }
    }

    /**
     * On errcode "0" shows the server's msg, restores the search parameters and reloads page one
     * through refreshData; any other errcode does nothing.
     */
    @Override
    public void showData(JSONObject json) {
        try {
            if ("0".equals(json.get("errcode").toString())) {
                ToastUtil.show(mContext, json.get("msg").toString() + "");
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                //刷新列表
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getMyjoblist", false, params, "get");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds RecruitBean rows to item_recruit. It is an inner, non-static class, so its click
     * handlers can set mJidChooseDelete and call the activity's startActivityForResult.
     */
    public class RecruitAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {

        /**
         * Used to start the edit, apply and attendance screens; inside this class it hides the
         * activity's mContext.
         */
        private Context mContext;

        public RecruitAdapter(Context context, List<RecruitBean> dataList, int layoutResId) {
            super(layoutResId, dataList);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, RecruitBean item) {
            LinearLayout mLayout;
            TextView mJobName, mJobState, mDayMoney, mCashDeposit, mReleaseTime, mMoneyReward, mJobTime, mPeopleNum, mAttendance, mApply, mEdit, mCancellation;
            mLayout = helper.getView(R.id.layout);
            mJobName = helper.getView(R.id.job_name);
            mJobState = helper.getView(R.id.job_state);
            mDayMoney = helper.getView(R.id.day_money);
            mCashDeposit = helper.getView(R.id.cash_deposit);
            mReleaseTime = helper.getView(R.id.release_time);
            mMoneyReward = helper.getView(R.id.money_reward);
            mJobTime = helper.getView(R.id.job_time);
            mPeopleNum = helper.getView(R.id.people_num);
            mAttendance = helper.getView(R.id.attendance);
            mApply = helper.getView(R.id.apply);
            mEdit = helper.getView(R.id.edit);
            mCancellation = helper.getView(R.id.cancellation);
            if (mJobName != null) {
                mJobName.setText(item.getTitle() + "");
            }
            if (mJobState != null) {
                mJobState.setText(item.getStatus_name() + "");
            }
            if (mDayMoney != null) {
                // e.g. price 150 with unit h shows as 150元/h.
                mDayMoney.setText(item.getJob_price() + "元/" + item.getJob_price_unit());
            }
            if (mCashDeposit != null) {
                mCashDeposit.setText(item.getDeposit() + "");
            }
            if (mReleaseTime != null) {
                mReleaseTime.setText(item.getAdddate() + "");
            }
            if (mMoneyReward != null) {
                mMoneyReward.setText(item.getReward() + "");
            }
            if (mJobTime != null) {
                mJobTime.setText("工作时间：" + item.getWorkdates());
            }
            if (mPeopleNum != null) {
                // e.g. nums 5 and applysnum 3 give 人员情况：需5人/报3人.
                mPeopleNum.setText("人员情况：需" + item.getNums() + "人/报" + item.getApplysnum() + "人");
            }
            // Statuse "3" greys both buttons and makes them unclickable; any other value colours
            // them blue and attaches their handlers.
            if ("3".equals(item.getStatuse())) {
                mEdit.setBackgroundResource(R.drawable.select_empty_gray_9_3);
                mEdit.setTextColor(mResources.getColor(R.color.gray_9));
                mEdit.setClickable(false);
                mCancellation.setBackgroundResource(R.drawable.select_empty_gray_9_3);
                mCancellation.setTextColor(mResources.getColor(R.color.gray_9));
                mCancellation.setClickable(false);
            } else {
                //编辑
                mEdit.setBackgroundResource(R.drawable.select_empty_blue_3);
                mEdit.setTextColor(mResources.getColor(R.color.main_selected));
                mEdit.setClickable(true);
                //作废
                mCancellation.setBackgroundResource(R.drawable.select_empty_blue_3);
                mCancellation.setTextColor(mResources.getColor(R.color.main_selected));
                mCancellation.setClickable(true);
                if (mEdit != null) {
                    mEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //编辑
                            Intent intentEdit = new Intent(mContext, PublishJobActivity.class);
                            intentEdit.putExtra("jid", item.getJid() + "");
                            intentEdit.putExtra("type", "edit");
                            mContext.startActivity(intentEdit);
                        }
                    });
                }
                if (mCancellation != null) {
                    mCancellation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored before the dialog opens, because onActivityResult has no
                            // other way to learn which row was chosen.
                            mJidChooseDelete = item.getJid();
                            //作废
                            Intent intentDelete = new Intent(mContext, SureCancelDialog.class);
                            intentDelete.putExtra("title", "确认作废此工作吗？");
                            intentDelete.putExtra("cancel", "取消");
                            intentDelete.putExtra("sure", "确认");
                            // Request code 111 is what onActivityResult checks before deleting.
                            startActivityForResult(intentDelete, 111);
                        }
                    });
                }

            }
            // Apply and attendance are wired for every row, whatever its status, and each passes
            // the job's jid as a string extra.
            if (mApply != null) {
                mApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //申请
                        Intent intentApply = new Intent(mContext, JobApplyActivity.class);
                        intentApply.putExtra("jid", item.getJid() + "");
                        mContext.startActivity(intentApply);
                    }
                });
            }
            if (mAttendance != null) {
                mAttendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //考勤
                        Intent intentAttendance = new Intent(mContext, AttendanceActivity.class);
                        intentAttendance.putExtra("jid", item.getJid() + "");
                        mContext.startActivity(intentAttendance);
                    }
                });
            }
        }
    }
}
