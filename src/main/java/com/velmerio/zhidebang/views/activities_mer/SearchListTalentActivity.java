/*
 * Runs a merchant screen that searches a talent pool by keyword, pages through the results, lets
 * the user tick rows, and then submits the ticked people for a job after a confirm dialog. The
 * search button, the keyboard search action, pull-to-refresh and load-more each set the page,
 * rebuild params through setParams and call mLoadMorePresenter. The results come back through
 * showInitData, showRefreshData or showLoadData, which replace or extend localList, the list the
 * adapter draws. The selection state (chooseNum, isChooseAll and each bean's choose flag) is
 * shared between onClick, the adapter's row listeners and those callbacks. The search listeners
 * set up in initView call mLoadMorePresenter, which only initData creates.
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
import com.velmerio.zhidebang.beans.TalentsBean;
import com.velmerio.zhidebang.beans.eventbus.EventJobApplyRefresh;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListTalentActivity extends BaseMerchantActivity implements LoadMoreContract.View, View.OnClickListener, CommonUseContract.View {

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


    private LoadMorePresenter mLoadMorePresenter;
    /**
     * One map reused for every request: setParams fills it for list queries, and onActivityResult
     * refills it with jid and uids for the add request.
     */
    private HashMap<String, String> params;
    private TalentsAdapter mMyAdapter;
    /**
     * Backing list handed to the adapter; every change to it below is followed by
     * notifyDataSetChanged so the rows match.
     */
    private List<TalentsBean> localList;
    /**
     * Current page: reset to Constants.PAGE by a new search, refresh or successful add, raised by
     * load-more, and stepped back when a load-more fails.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Job id read from the launching intent in initView and sent with the add request.
     */
    private String jid = "";
    /**
     * Ticked uids joined with a trailing comma, e.g. rows 3 and 7 ticked gives "3,7,"; built in
     * onClick just before the confirm dialog opens.
     */
    private String uids = "";
    /**
     * Mirrors the select-all icon; the row listeners set it when every row is ticked, and a list
     * replace clears it.
     */
    private boolean isChooseAll = false;
    /**
     * Count of ticked rows shown in mChooseNum; the add button only acts when it is above zero.
     */
    private int chooseNum = 0;

    @Override
    protected void initView() {
        super.initView();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdd.setText("添加");
        jid = getIntent().getStringExtra("jid");
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        // The adapter is built over localList before any search runs, so the empty view shows
        // until results arrive.
        mMyAdapter = new TalentsAdapter(mContext, localList, R.layout.item_talents);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(mMyAdapter);
        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAdd.setOnClickListener(this);


        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or spaces-only keyword only shows a toast and sends nothing.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mRefreshLayout != null) {
                    // Clears any no-more-data state left from the last query so load-more works
                    // again for the new keyword.
                    mRefreshLayout.resetNoMoreData();//使上拉加载具有更多数据的状态
                }
                // A new keyword always starts from the first page; the reply goes to showInitData.
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is reported for a hardware Enter key, so both the on-screen search key
                // and Enter start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (null == mSearchText.getText().toString().trim() || "".equals(mSearchText.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the action when the keyword is empty, so nothing
                        // else handles it.
                        return true;
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.resetNoMoreData();//使上拉加载具有更多数据的状态
                        }
                        page = Constants.PAGE;
                        setParams();
                        mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
                    }
                    return false;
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
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshlayout.finishRefresh();
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();//使上拉加载具有更多数据的状态
                    }
                    // Refresh reloads page one of the current keyword; the reply goes to
                    // showRefreshData, which also ends the refresh animation.
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
                }
            }
        });

        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshlayout.finishLoadMore();
                } else {
                    // The page is raised before the request; showLoadData lowers it again on
                    // failure so the next pull asks for the same page.
                    page++;
                    setParams();
                    mLoadMorePresenter.loadData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
                }
            }
        });
    }

    /**
     * Rebuilds the list-query params from the current state, e.g. page 2 with the keyword "cook"
     * gives page=2, pagesize=pageSize, keywords=cook; keys from the add request are dropped by the
     * clear.
     */
    private void setParams() {
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("keywords", mSearchText.getText().toString().trim());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10020 (the confirm dialog opened by the add button) with result code
        // 10086 sends the add request; any other combination is ignored.
        switch (requestCode) {
            case 10020:
                switch (resultCode) {
                    case 10086://确认
                        if (mCommonUsePresenter == null) {
                            mCommonUsePresenter = new CommonUsePresenter(mContext, this);
                        }
                        // Clearing drops the page, pagesize and keywords keys so only jid and uids
                        // are posted; the reply arrives in showData.
                        params.clear();
                        params.put("jid", jid);
                        params.put("uids", uids);
                        mCommonUsePresenter.contract("/index.php?g=App&m=JobManage&a=AddJobhunterFromApply", true, params, "post");
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The select-all icon and its text label act as one toggle.
        switch (v.getId()) {
            case R.id.choose_all://全选、取消全选
            case R.id.all_choose:
                if (localList.size() == 0) {
                    Toast.makeText(mContext, "人才库暂无人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count is rebuilt rather than adjusted: deselecting gives 0, and selecting
                // gives localList.size(), e.g. 12 rows gives 12.
                chooseNum = 0;
                if (isChooseAll) {//取消全选事件
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(false);
                    }
                    chooseNum = 0;
                    mChooseNum.setText("" + chooseNum);
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                } else {//全选
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(true);
                        chooseNum++;
                    }
                    mChooseNum.setText("" + chooseNum);
                    isChooseAll = true;
                    mChooseAll.setImageResource(R.mipmap.icon_selected);
                }
                mMyAdapter.notifyDataSetChanged();
                break;
            case R.id.add:
                // uids is rebuilt from the rows' choose flags each time, so rows unticked since
                // the last attempt are not carried over.
                if (chooseNum > 0) {
                    uids = "";
                    for (int j = 0; j < localList.size(); j++) {
                        if (localList.get(j).isChoose()) {
                            uids += localList.get(j).getUid()+",";
                        }
                    }
                    // The confirm dialog is an activity; its answer comes back through
                    // onActivityResult with request code 10020.
                    Intent intent = new Intent(mContext, SureCancelDialog.class);
                    intent.putExtra("title", "确定添加吗？");
                    intent.putExtra("cancel", "取消");
                    intent.putExtra("sure", "确定");
                    startActivityForResult(intent, 10020);
                } else {
                    Toast.makeText(mContext, "请选择报名人员", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showInitData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                Object data = object.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<TalentsBean>>() {
                    }.getType();
                    ArrayList<TalentsBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        chooseNum = 0;
                        isChooseAll = false;
                        mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        mChooseNum.setText("" + chooseNum);
                        if (localList.size() > 0) {
                            localList.clear();
                        }
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                        // For example, with a pageSize of 10 and 7 rows returned, load-more is
                        // switched to its no-more-data state at once.
                        if (list.size() < pageSize) {//如果不够一页,显示没有更多数据
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                } else {
                    // An empty-string data field: nothing matches, so the rows and selection go.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                Object data = object.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<TalentsBean>>() {
                    }.getType();
                    ArrayList<TalentsBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        chooseNum = 0;
                        isChooseAll = false;
                        mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        mChooseNum.setText("" + chooseNum);
                        localList.clear();
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                        // A short page both marks no more data and ends the refresh in one state,
                        // so the footer does not offer another load.
                        if (list.size() < pageSize) {//如果不够一页,显示没有更多数据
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
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                Object data = object.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<TalentsBean>>() {
                    }.getType();
                    ArrayList<TalentsBean> list = gson.fromJson(data.toString(), type);
                    if (list != null) {
                        // New rows are added at the end, and the adapter redraws the whole list.
                        localList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                        if (list.size() < pageSize) {//如果不够一页,显示没有更多数据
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
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();//使上拉加载具有更多数据的状态
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
                Toast.makeText(mContext, object.get("msg").toString(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventJobApplyRefresh(""));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list_apply;
    }

    /**
     * An inner class, so the row listeners can read and change the activity's localList,
     * chooseNum, isChooseAll and its header views.
     */
    public class TalentsAdapter extends BaseQuickAdapter<TalentsBean, BaseViewHolder> {
        private Context mContext;

        public TalentsAdapter(Context mContext, List<TalentsBean> list, int layoutResId) {
            super(layoutResId, list);
            this.mContext = mContext;
        }

        @Override
        protected void convert(final BaseViewHolder holder, final TalentsBean item) {
            LinearLayout mLayout = holder.getView(R.id.layout);
            ImageView mImage = holder.getView(R.id.image);
            TextView mName = holder.getView(R.id.name);
            TextView mSex = holder.getView(R.id.sex);
            TextView mPhone = holder.getView(R.id.phone);
            ImageView mVerify = holder.getView(R.id.verify);
            final ImageView mChoose = holder.getView(R.id.choose);
            TextView mWorkNum = holder.getView(R.id.work_num);
            if (mLayout != null) {//详情页
                // Tapping the row body opens TalentsDetailsActivity with the row's uid as the
                // talentId extra.
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TalentsDetailsActivity.class);
                        intent.putExtra("talentId", item.getUid());
                        mContext.startActivity(intent);
                    }
                });
            }

            if (mChoose != null) {//是否选择
                // The icon is set from the bean's flag on every bind, so the tick state follows
                // the data rather than the recycled view.
                if (item.isChoose()) {
                    mChoose.setImageResource(R.mipmap.icon_selected);
                } else {
                    mChoose.setImageResource(R.mipmap.icon_unselected);
                }
                mChoose.setVisibility(View.VISIBLE);
                //点击选择
                mChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After toggling this row, the count is recomputed over all rows instead
                        // of being adjusted by one, so it stays right after a select-all.
                        chooseNum = 0;
                        if (item.isChoose()) {
                            item.setChoose(false);
                            mChoose.setImageResource(R.mipmap.icon_unselected);
                        } else {
                            item.setChoose(true);
                            mChoose.setImageResource(R.mipmap.icon_selected);
                        }

                        for (int i = 0; i < localList.size(); i++) {
                            if (localList.get(i).isChoose()) {
                                chooseNum++;
                            }
                        }

                        // Sets the select-all state from the recount, e.g. 3 rows all ticked gives
                        // selected; unticking one gives 2 of 3, which is unselected.
                        if (chooseNum == localList.size()) {//是否要改变全选状态
                            isChooseAll = true;
                            mChooseAll.setImageResource(R.mipmap.icon_selected);
                        } else {
                            isChooseAll = false;
                            mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        }
                        mChooseNum.setText(""+chooseNum);
                    }
                });
            }

            if (mName != null) {
                mName.setText("" + item.getRealname());
            }
            if (mSex != null) {
                mSex.setText("" + item.getSex());
            }
            if (mPhone != null) {
                mPhone.setText("" + item.getTelphone());
            }
            if (mWorkNum != null) {
                mWorkNum.setText("" + item.getWorktimes());
            }
            if (mImage != null) {
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), mImage);
            }
            if (mVerify != null) {
                // A cardcheck of "1" shows the unverified icon and "2" the verified one; any other
                // value sets no image.
                if ("1".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, mVerify);
                } else if ("2".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, mVerify);
                }
            }
        }
    }
}
