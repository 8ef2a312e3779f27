/*
 * Shows a paged list of talents from the server, lets the user select rows one by one or all at
 * once, and sends the selected ids with jid in an add request after a confirm screen. initViews
 * builds the adapter over localList, and initData sends the first page request and wires
 * pull-to-refresh and load-more. LoadMorePresenter replies arrive in showInitData, showRefreshData
 * or showLoadData, which change localList in place. chooseNum and isChooseAll are shared by
 * onClick and the inner adapter's row clicks, and each keeps them in step with the rows. The add
 * goes onClick, then onActivityResult, then showData, which reloads the first page and posts an
 * EventJobApplyRefresh.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.TalentsBean;
import com.velmerio.zhidebang.beans.eventbus.EventJobApplyRefresh;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.activities_mer.TalentsDetailsActivity;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘人才库列表
 */
public class TalentsApplyFragment extends BaseFragment implements LoadMoreContract.View, View.OnClickListener, CommonUseContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.choose_all)
    ImageView mChooseAll;
    @BindView(R.id.all_choose)
    TextView mAllChoose;
    @BindView(R.id.choose_num)
    TextView mChooseNum;
    @BindView(R.id.add)
    TextView mAdd;
    /**
     * The one list the adapter displays; every load clears, fills or appends to it in place, so
     * the adapter built in initViews always sees the current rows.
     */
    private List<TalentsBean> localList;
    private TalentsAdapter mMyAdapter;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Page number for the next list request: load-more raises it before sending and lowers it on
     * failure, while refresh and a successful add reset it to Constants.PAGE.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;

    private CommonUsePresenter mCommonUsePresenter;

    /**
     * Shared by the list requests and the add request; each use clears it first, so entries from
     * one never go out with the other.
     */
    private HashMap<String, String> params;
    /**
     * Only setJid changes it; it goes out with the add request and stays empty until setJid is
     * called.
     */
    private String jid = "";
    /**
     * Built in onClick and read later in onActivityResult, so it must keep its value across the
     * trip to the confirm screen.
     */
    private String uids = "";

    /**
     * isChooseAll picks the select-all icon and which way the next select-all click toggles;
     * chooseNum is the selected count shown in mChooseNum and must be above zero for an add.
     */
    private boolean isChooseAll = false;
    private int chooseNum = 0;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_job_apply;
    }

    @Override
    protected void initViews() {

        mAdd.setText("添加");

        // Created only when absent, so if initViews runs again on the same instance the existing
        // params and list contents are kept.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        // The adapter holds localList itself, so changes to that list appear after
        // notifyDataSetChanged.
        mMyAdapter = new TalentsAdapter(mContext, localList, R.layout.item_talents);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);

        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    /**
     * Rebuilds params for a list request from the current page; because the add request also
     * writes into params, every list request calls this just before sending, and it relies on
     * params already created in initViews.
     */
    private void setParams() {
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
    }

    @Override
    protected void initData() {

        // Created once; its replies come back to the three show methods below.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        setParams();
        // The first load goes through initData, so its reply lands in showInitData, which finishes
        // no refresh or load-more animation.
        mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
        // 集成刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Re-enables load-more that an earlier short page switched off, then starts
                    // again from the first page.
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });
        // 集成加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; on failure showLoadData lowers it again, e.g. 3 goes
                // back to 2 so the next pull asks for page 3 again.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
            }
        });
    }


    /**
     * Replaces the list with the first page when errcode is "0"; an empty data value, another
     * errcode or a JSON error leaves the list as it was.
     */
    @Override
    public void showInitData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                Object object = jresult.get("data");
                if (object == null || "".equals(object)) {
                    return;
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // TalentsBean objects from the data array.
                Type listType = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(object.toString(), listType);
                if (list != null) {
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize means there is nothing further, so load-more is
                    // turned off; e.g. if pageSize were 10, a reply of 7 rows stops paging.
                    if (list.size() < pageSize) {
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
     * On success it replaces the rows and clears the selection count and icon; a non-zero errcode
     * or a JSON error keeps the rows and ends the refresh as failed.
     */
    @Override
    public void showRefreshData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                Object object = jresult.get("data");
                // An empty-string data value counts the same as no rows.
                if (object == null || "".equals(object)) {
                    // Nothing on page 1: the list is empty now.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText(chooseNum + "");
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(object.toString(), listType);
                if (list != null) {
                    // The counter and select-all icon start over together with the new rows, so
                    // they never count rows from before the refresh.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText(chooseNum + "");
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A short page both disables load-more and ends the refresh in that state; a
                    // full page ends it normally and leaves load-more on.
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
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * Appends the next page to localList without touching chooseNum or isChooseAll, so selections
     * on earlier pages stay as they were.
     */
    @Override
    public void showLoadData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                Object object = jresult.get("data");
                // No data means the previous page was the last, so load-more ends and is disabled.
                if (object == null || "".equals(object)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<TalentsBean>>() {
                }.getType();
                List<TalentsBean> list = gson.fromJson(object.toString(), listType);
                if (list != null) {
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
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
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that cannot be read rolls page back the same way.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The select-all icon and its label share one toggle; the add button collects selected ids and
     * opens a confirm screen, and nothing is sent from here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_choose:
            case R.id.choose_all:
                // With no rows there is nothing to select, so only a toast is shown.
                if (localList.size() == 0) {
                    Toast.makeText(mContext, "人才库暂无人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                chooseNum = 0;
                if (isChooseAll) {
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(false);
                    }
                    chooseNum = 0;
                    mChooseNum.setText(chooseNum + "");
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                } else {
                    // Select-all marks every row and counts them as it goes, e.g. 5 rows give
                    // chooseNum 5.
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(true);
                        chooseNum++;
                    }
                    mChooseNum.setText(chooseNum + "");
                    isChooseAll = true;
                    mChooseAll.setImageResource(R.mipmap.icon_selected);
                }
                mMyAdapter.notifyDataSetChanged();
                break;
            case R.id.add:
                // Nothing selected means no dialog and no request.
                if (chooseNum <= 0) {
                    Toast.makeText(mContext, "请选择报名人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rebuilt from scratch each time, with a comma after every id, e.g. selected uids
                // 12 and 15 give "12,15,".
                uids = "";
                for (int i = 0; i < localList.size(); i++) {
                    if (localList.get(i).isChoose()) {
                        uids += (localList.get(i).getUid() + ",");
                    }
                }
                Intent intent = new Intent(mContext, SureCancelDialog.class);
                intent.putExtra("title", "确定添加吗？");
                intent.putExtra("cancel", "取消");
                intent.putExtra("sure", "确定");
                // The confirm screen is started for a result with request code 10020; the request
                // is sent only from onActivityResult.
                startActivityForResult(intent, 10020);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add request goes out only when request code 10020 comes back with result code 10086;
        // every other result does nothing.
        if (requestCode == 10020 && resultCode == 10086) {
            // Created on first use; its reply comes to showData.
            if (mCommonUsePresenter == null) {
                mCommonUsePresenter = new CommonUsePresenter(mContext, this);
            }
            // params is reused here; the next list request calls setParams, which clears jid and
            // uids out again.
            params.clear();
            params.put("jid", jid);
            params.put("uids", uids);
            mCommonUsePresenter.contract("/index.php?g=App&m=JobManage&a=AddJobhunterFromApply", true, params, "post");
        }
    }

    /**
     * On errcode "0" it reloads from the first page, shows the server's msg and posts an
     * EventJobApplyRefresh on the default EventBus; any other errcode shows nothing.
     */
    @Override
    public void showData(JSONObject jresult) {
        try {
            if ("0".equals(jresult.get("errcode").toString())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                // The reload goes through refreshData, so its reply passes through
                // showRefreshData, which clears the selection.
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getTlentsDatabase", false, params, "get");
                Toast.makeText(mContext, jresult.get("msg").toString(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventJobApplyRefresh(""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each TalentsBean to an item row; as an inner class it writes the fragment's chooseNum,
     * isChooseAll and footer views directly when a row's check icon is tapped.
     */
    public class TalentsAdapter extends BaseQuickAdapter<TalentsBean, BaseViewHolder> {
        private Context mContext;

        public TalentsAdapter(Context context, List<TalentsBean> data, int layoutId) {
            super(layoutId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final TalentsBean item) {
            // Every view is null-checked before use, so the row layout may leave any of them out
            // and that part is skipped.
            LinearLayout mLayout = helper.getView(R.id.layout);
            ImageView mImage = helper.getView(R.id.image);
            TextView mName = helper.getView(R.id.name);
            TextView mSex = helper.getView(R.id.sex);
            TextView mPhone = helper.getView(R.id.phone);
            ImageView mVerify = helper.getView(R.id.verify);
            final ImageView mChoose = helper.getView(R.id.choose);
            TextView mWorkNum = helper.getView(R.id.work_num);

            if (mLayout != null) {
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TalentsDetailsActivity.class);
                        // The details screen gets the row's uid as "talentId".
                        intent.putExtra("talentId", item.getUid());
                        mContext.startActivity(intent);
                    }
                });
            }

            if (mChoose != null) {
                // Set from the bean on every bind, because a recycled view may still show another
                // row's state.
                if (item.isChoose()) {
                    mChoose.setImageResource(R.mipmap.icon_selected);
                } else {
                    mChoose.setImageResource(R.mipmap.icon_unselected);
                }
                mChoose.setVisibility(View.VISIBLE);
                mChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each toggle recounts over the whole localList instead of adding or
                        // subtracting one, so the count stays right after select-all; e.g. 3 of 3
                        // chosen sets select-all, 2 of 3 clears it.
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
                        if (chooseNum == localList.size()) {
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

            if (mName != null) {
                // Concatenating with "" turns each value into text, whatever its type.
                mName.setText(item.getRealname() + "");
            }
            if (mSex != null) {
                mSex.setText(item.getSex() + "");
            }
            if (mPhone != null) {
                mPhone.setText(item.getTelphone() + "");
            }
            if (mWorkNum != null) {
                mWorkNum.setText(item.getWorktimes() + "");
            }
            if (mImage != null) {
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), mImage);
            }

            if (mVerify != null) {
                // Cardcheck "1" shows the unverified icon and "2" the verified one; any other
                // value sets no image in this method.
                if ("1".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, mVerify);
                } else if ("2".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, mVerify);
                }
            }

        }
    }
}
