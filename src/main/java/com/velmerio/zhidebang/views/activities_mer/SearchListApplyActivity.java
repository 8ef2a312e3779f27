/*
 * Lets a merchant search the applicants of one job by keyword, page through the results, tick rows
 * and pass the ticked ids on to an attendance screen. A search (button or keyboard action), a
 * pull-to-refresh and a reload after a returning screen all reset page to the first page. Each
 * then rebuilds the shared params map in setParams and asks LoadMorePresenter for data. The
 * presenter answers through showInitData, showRefreshData or showLoadData, which parse the "data"
 * array with Gson into localList. That one list backs the adapter and the selection state:
 * chooseNum and isChooseAll mirror the choose flags on its beans, and the search listeners set in
 * initView use the presenter that initData creates.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.velmerio.zhidebang.beans.ApplyJobMerBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.dialogs.AttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.DeleteJobApplyDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LoadMoreContract.View so the presenter can deliver the three kinds of results, and
 * OnClickListener for the two select-all views and the add button.
 */
public class SearchListApplyActivity extends BaseMerchantActivity implements LoadMoreContract.View, View.OnClickListener {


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

    @BindView(R.id.choose_all)
    ImageView mChooseAll;

    @BindView(R.id.all_choose)
    TextView mAllChoose;

    @BindView(R.id.choose_num)
    TextView mChooseNum;

    @BindView(R.id.add)
    TextView mAdd;

    private MyAdapter mMyAdapter;
    /**
     * The same list object handed to MyAdapter; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps showing it.
     */
    private List<ApplyJobMerBean> localList;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Reused for every request; setParams clears and refills it.
     */
    private HashMap<String, String> params;
    /**
     * Job id from the "jid" intent extra; if the extra is absent, the string concatenations below
     * send the text "null".
     */
    private String mJid;
    /**
     * Page number sent with the next request: set back to Constants.PAGE for a new search or
     * refresh, raised by load-more, and lowered again when a load-more fails.
     */
    private int page =Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Drives the select-all icon; set true by select-all or when every row in localList is ticked.
     */
    private boolean isChooseAll = false;
    /**
     * Number of ticked rows, shown in mChooseNum and checked before the add button opens the
     * attendance screen.
     */
    private int chooseNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list_apply;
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
        mJid = getIntent().getStringExtra("jid");
        if (params == null) {
            params = new HashMap<>();
        }
        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_apply_have);
        // Shown instead of rows while localList is empty, so an empty result needs no extra
        // handling.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10);
        divider.setDrawable(drawable);
        mRecycle.addItemDecoration(divider);
        mRecycle.setAdapter(mMyAdapter);
        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank keyword only shows a toast and sends no request.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mRefreshLayout != null) {
                    // Clears the no-more-data mark left by an earlier search that reached its last
                    // page; otherwise load-more would stay off for the new keyword.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action 0 (IME_NULL) also starts the search, as well as the
                // keyboard's search key. Returning false after a search still lets the default
                // editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (mSearchText.getText().toString().trim() == null || "".equals(mSearchText.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        // Refresh and load-more need a keyword; with a blank one they just end the spinner so it
        // does not hang.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshLayout.finishRefresh();
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Raised before setParams so the request asks for the following page, e.g. page 1
                // becomes 2; showLoadData lowers it again on failure.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
            }
        });
    }

    /**
     * Builds the query from the current page, pageSize, jid, an empty status and the trimmed
     * keyword, so callers must set page first.
     */
    private void setParams() {
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("jid", mJid + "");
        params.put("status", "");
        params.put("keywords", mSearchText.getText().toString().trim());
    }

    /**
     * First result of a new search: replaces the list and clears any selection. An errcode other
     * than "0" returns and leaves the list as it was; data that is null or "" empties it. A missing
     * key throws JSONException, which is only printed.
     */
    @Override
    public void showInitData(JSONObject result) {
        try {
            // The errcode is compared as text, so a numeric 0 and a string "0" both pass.
            if (!"0".equals(result.get("errcode").toString())) {
                return;
            }
            Object data = result.get("data");
            // Matches both a JSON null and a "data" value sent as an empty string.
            if (data == null || "".equals(data)) {
                // No match for this keyword: the previous keyword's rows and selection go.
                chooseNum = 0;
                isChooseAll = false;
                mChooseAll.setImageResource(R.mipmap.icon_unselected);
                mChooseNum.setText(chooseNum + "");
                localList.clear();
                mMyAdapter.notifyDataSetChanged();
                return;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ApplyJobMerBean>>() {
            }.getType();
            // Gson turns the "data" array text into beans; a null result changes nothing.
            List<ApplyJobMerBean> list = gson.fromJson(data.toString(), type);
            if (list != null) {
                chooseNum = 0;
                isChooseAll = false;
                mChooseAll.setImageResource(R.mipmap.icon_unselected);
                mChooseNum.setText(chooseNum + "");
                if (localList.size() > 0) {
                    localList.clear();
                }
                localList.addAll(list);
                mMyAdapter.notifyDataSetChanged();
                // A short page means the last page: with pageSize 10 and 4 rows returned,
                // load-more is switched off.
                if (list.size() < pageSize) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace-and-clear-selection rule as showInitData, but every branch must also end the
     * refresh spinner; an errcode other than "0" or a JSONException ends it as failed and leaves
     * the list as it was.
     */
    @Override
    public void showRefreshData(JSONObject result) {
        try {
            if (!"0".equals(result.get("errcode").toString())) {
                mRefreshLayout.finishRefresh(false);
                return;
            }
            Object data = result.get("data");
            if (data == null || "".equals(data)) {
                // Nothing on page 1: the list is empty now.
                chooseNum = 0;
                isChooseAll = false;
                mChooseAll.setImageResource(R.mipmap.icon_unselected);
                mChooseNum.setText(chooseNum + "");
                localList.clear();
                mMyAdapter.notifyDataSetChanged();
                // Ends the spinner and also switches load-more off, since there is nothing to
                // page.
                mRefreshLayout.finishRefreshWithNoMoreData();
                return;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ApplyJobMerBean>>() {
            }.getType();
            List<ApplyJobMerBean> list = gson.fromJson(data.toString(), type);
            if (list != null) {
                chooseNum = 0;
                isChooseAll = false;
                mChooseAll.setImageResource(R.mipmap.icon_unselected);
                mChooseNum.setText(chooseNum + "");
                localList.clear();
                localList.addAll(list);
                mMyAdapter.notifyDataSetChanged();
                // Mirrors the short-page rule: fewer rows than pageSize ends with no more data, a
                // full page ends normally so load-more stays on.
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
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * Appends the next page to localList without touching the selection state.
     */
    @Override
    public void showLoadData(JSONObject result) {
        try {
            if (!"0".equals(result.get("errcode").toString())) {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
                return;
            }
            Object data = result.get("data");
            // An empty "data" value on a later page means the end was reached; page stays raised
            // and load-more is switched off.
            if (data == null || "".equals(data)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ApplyJobMerBean>>() {
            }.getType();
            List<ApplyJobMerBean> list = gson.fromJson(data.toString(), type);
            if (list != null) {
                localList.addAll(list);
                mMyAdapter.notifyDataSetChanged();
                // With pageSize 10, 10 rows leave load-more on, while 6 rows end it.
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
        } catch (JSONException e) {
            e.printStackTrace();
            // Same rollback as a bad errcode: a failed request for page 3 sets page back to 2, so
            // the next load-more asks for page 3 again.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from the first page through refreshData, so the reply arrives at
        // showRefreshData, which also clears the selection.
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used by the delete button in MyAdapter and by the attendance
        // fill-in. Only result code 10006 reloads the list from page 1.
        if (requestCode == 10001 && resultCode == 10006) {
            //刷新
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
            page = Constants.PAGE;
            setParams();
            mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_all:
            // The icon and the label share one toggle.
            case R.id.all_choose:
                //全选
                if (localList.size() == 0) {
                    Toast.makeText(mContext, "暂无报名人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Select-all skips rows whose handlestatus is "0" and counts only the rows it
                // ticks: 5 rows with 2 at "0" give chooseNum 3.
                chooseNum = 0;
                if (isChooseAll) {//取消全选
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(false);
                    }
                    chooseNum = 0;
                    mChooseNum.setText(chooseNum + "");
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                } else {//全选
                    for (int i = 0; i < localList.size(); i++) {
                        if (!"0".equals(localList.get(i).getHandlestatus())) {//若＝0则为已签到，不能再补签
                            localList.get(i).setChoose(true);
                            chooseNum++;
                        }
                    }
                    mChooseNum.setText(chooseNum + "");
                    isChooseAll = true;
                    mChooseAll.setImageResource(R.mipmap.icon_selected);
                }
                mMyAdapter.notifyDataSetChanged();
                break;

            case R.id.add:
                // Needs at least one ticked row.
                if (chooseNum <= 0) {
                    Toast.makeText(mContext, "请选择考勤人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the aid of each ticked row with a trailing comma, e.g. rows with aid 7 and
                // 9 give "7,9,".
                String aids = "";
                for (int i = 0; i < localList.size(); i++) {
                    if (localList.get(i).isChoose()) {
                        aids += localList.get(i).getAid() + ",";
                    }
                }
                Intent intent = new Intent(mContext, AttendanceDialog.class);
                intent.putExtra("type", "2");
                intent.putExtra("jid", mJid + "");
                intent.putExtra("aids", aids + "");
                // The attendance screen answers in onActivityResult under the same request code as
                // the delete dialog.
                startActivityForResult(intent, 10001);
                break;
        }
    }

    /**
     * Inner (non-static) class, so row clicks read and write the activity's localList, chooseNum,
     * isChooseAll, mChooseAll and mChooseNum directly.
     */
    public class MyAdapter extends BaseQuickAdapter<ApplyJobMerBean, BaseViewHolder> {
        /**
         * Shadows the activity's mContext; the row code uses this one.
         */
        private Context mContext;

        public MyAdapter(Context context, List<ApplyJobMerBean> list, int layoutId) {
            super(layoutId, list);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ApplyJobMerBean item) {
            LinearLayout layout = helper.getView(R.id.layout);
            ImageView head = helper.getView(R.id.head);
            ImageView choose = helper.getView(R.id.choose);
            TextView name = helper.getView(R.id.name);
            TextView sex = helper.getView(R.id.sex);
            TextView phone = helper.getView(R.id.phone);
            ImageView verify = helper.getView(R.id.verify);
            TextView workTimes = helper.getView(R.id.work_times);
            TextView time = helper.getView(R.id.time);
            TextView money = helper.getView(R.id.money);
            TextView delete = helper.getView(R.id.delete);
            //初始化勾
            if (choose != null) {
                if (item.isChoose()) {
                    choose.setImageResource(R.mipmap.icon_selected);
                } else {
                    choose.setImageResource(R.mipmap.icon_unselected);
                }
                // Rows with handlestatus "0" hide the checkbox, matching the select-all rule that
                // never ticks them.
                if ("0".equals(item.getHandlestatus())) {//0为已签到，不可选
                    choose.setVisibility(View.GONE);
                } else {
                    choose.setVisibility(View.VISIBLE);
                }
            }

            if (layout != null) {
                // Set again on each bind, so the click always acts on the bean now shown in this
                // row.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(item.getHandlestatus())) {//0为已签到
                            Toast.makeText(mContext, "已经签到过，不能再补签", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Recounts all ticked rows from zero instead of adding or subtracting one,
                        // so chooseNum stays in step after select-all or a reload.
                        chooseNum = 0;
                        if (item.isChoose()) {
                            item.setChoose(false);
                            choose.setImageResource(R.mipmap.icon_unselected);
                        } else {
                            item.setChoose(true);
                            choose.setImageResource(R.mipmap.icon_selected);
                        }
                        for (int i = 0; i < localList.size(); i++) {
                            if (localList.get(i).isChoose()) {
                                chooseNum++;
                            }
                        }

                        // isChooseAll is true only when the count equals the full list size.
                        if (chooseNum == localList.size()) {//判断是不是全选
                            isChooseAll = true;
                            mChooseAll.setImageResource(R.mipmap.icon_selected);
                        } else {
                            isChooseAll = false;
                            mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        }
                        mChooseNum.setText(chooseNum + "");
                    }
                });
            }

            if (delete != null) {
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the delete dialog for this row's aid; when it returns result code
                        // 10006 the list reloads.
                        Intent intent = new Intent(mContext, DeleteJobApplyDialog.class);
                        intent.putExtra("aid", item.getAid() + "");
                        startActivityForResult(intent, 10001);
                    }
                });
            }

            if (name != null) {
                name.setText(item.getLinkman() + "");
            }

            if (sex != null) {
                sex.setText(item.getSex() + "");
            }

            if (phone != null) {
                phone.setText(item.getLinktel() + "");
            }

            if (workTimes != null) {
                workTimes.setText("兼职：" + item.getWorktimes() + "次");
            }

            if (time != null) {
                time.setText("报名时间：" + item.getAddtdate());
            }

            if (money != null) {
                money.setText(item.getDeposit() + item.getReward());
            }

            if (head != null) {
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), head);
            }

            // A cardcheck value other than "1" or "2" loads no image into this view.
            if (verify != null) {
                //实名认证，1是未认证，2是已认证
                if ("1".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, verify);
                } else if ("2".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, verify);
                }
            }
        }

    }

}
