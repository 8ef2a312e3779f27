/*
 * Shows a paged list of the people who applied to one job, lets the user pick rows and send the
 * picked ids to an attendance screen, and reloads the list after changes. initViews registers for
 * EventBus and attaches MyAdapter to localList. initData then creates the presenter, loads the
 * first page and installs the refresh and load-more listeners. The presenter answers through
 * showInitData, showRefreshData or showLoadData, which replace or extend localList in place.
 * chooseNum and isChooseAll are shared by the select-all button, the per-row clicks in MyAdapter
 * and those callbacks. jid is read each time setParams runs, so it must be set before initData for
 * the first load to use it.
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
import com.velmerio.zhidebang.beans.ApplyJobMerBean;
import com.velmerio.zhidebang.beans.eventbus.EventJobApplyRefresh;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.dialogs.AttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.DeleteJobApplyDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JobApplyFragment extends BaseFragment implements LoadMoreContract.View, View.OnClickListener {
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
     * Created once in initData; every later refresh and load-more goes through this same instance.
     */
    private LoadMorePresenter mLoadMorePresenter;
    private MyAdapter mMyAdapter;
    /**
     * One map reused for every request; setParams clears and refills it just before each call to
     * the presenter.
     */
    private HashMap<String, String> params;

    /**
     * Last page requested: reset to Constants.PAGE on refresh, raised by load-more, and stepped
     * back when a load-more fails.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    private String jid = "";
    /**
     * The list backing MyAdapter; the adapter holds this instance, so the code changes it in place
     * with clear and addAll and never swaps in a new list.
     */
    private List<ApplyJobMerBean> localList;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    private boolean isChooseAll = false;
    /**
     * Number of rows whose choose flag is set; the add button refuses to continue while it is
     * zero.
     */
    private int chooseNum = 0;

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Created only when absent, so a repeated initViews call keeps the existing map and rows.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        // Because the adapter shares localList, a notifyDataSetChanged after any change to
        // localList is enough to redraw.
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_apply_have);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);

        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    /**
     * Example: page 3, pageSize 10 and jid "42" give page=3, pagesize=10, jid=42, with status and
     * keywords sent as empty strings.
     */
    private void setParams() {
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("jid", "" + jid);
        params.put("status", "");
        params.put("keywords", "");
    }

    @Override
    protected void initData() {
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        setParams();
        // The first page's answer arrives in showInitData, which does not finish a refresh
        // animation.
        mLoadMorePresenter.initData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag left by an earlier short page; without this,
                // load-more would stay disabled after pulling to refresh.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; showLoadData lowers it again on an error or a bad
                // answer, so the next attempt asks for the same page.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_all:
            case R.id.all_choose:
                // With no rows there is nothing to toggle, so the method only shows a toast.
                if (localList.size() == 0) {
                    Toast.makeText(mContext, "暂无报名人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                chooseNum = 0;
                // A second tap clears every row. Otherwise only rows whose handlestatus is not "0"
                // are picked, so the count can be lower than the row count. For example, 5 rows
                // with 2 at "0" give chooseNum 3.
                if (isChooseAll) {
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(false);
                    }
                    chooseNum = 0;
                    mChooseNum.setText(chooseNum + "");
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                } else {
                    for (int i = 0; i < localList.size(); i++) {
                        if (!"0".equals(localList.get(i).getHandlestatus())) {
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
                // Relies on chooseNum being kept current by select-all, by row clicks and by the
                // reset in the list callbacks.
                if (chooseNum <= 0) {
                    Toast.makeText(mContext, "请选择考勤人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The ids are joined with a trailing comma; picking ids 7 and 9 gives "7,9,".
                String aids = "";
                for (int i = 0; i < localList.size(); i++) {
                    if (localList.get(i).isChoose()) {
                        aids += localList.get(i).getAid() + ",";
                    }
                }
                Intent intent = new Intent(mContext, AttendanceDialog.class);
                intent.putExtra("type", "2");
                intent.putExtra("jid", "" + jid);
                intent.putExtra("aids", "" + aids);
                // Request code 10001 routes the dialog's result to onActivityResult, where a 10006
                // result reloads the list.
                startActivityForResult(intent, 10001);
                break;
        }
    }

    @Override
    public void showInitData(JSONObject obj) {
        try {
            if ("0".equals(obj.get("errcode").toString())) {
                Object data = obj.get("data");
                // An empty or absent data value leaves the current rows and selection untouched.
                if (data == null || "".equals(data)) {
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
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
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

    @Override
    public void showRefreshData(JSONObject obj) {
        try {
            if ("0".equals(obj.get("errcode").toString())) {
                Object data = obj.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list and its selection are empty now.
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
                    // A short page ends the refresh and blocks load-more. A full page leaves
                    // load-more on, because another page may exist.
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

    @Override
    public void showLoadData(JSONObject obj) {
        try {
            if ("0".equals(obj.get("errcode").toString())) {
                Object data = obj.get("data");
                // Empty data means the last page has been passed; page is not stepped back here,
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
            // A parse failure is treated like a server error: the page is rolled back and
            // load-more is marked failed.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when opening DeleteJobApplyDialog and AttendanceDialog. A
        // 10006 result reloads the list from page 1.
        if (requestCode == 10001 && resultCode == 10006) {
            if (mRefreshLayout != null) {
                // Same page-1 reload as a pull-to-refresh, started by code rather than by a
                // gesture.
                mRefreshLayout.resetNoMoreData();
            }
            page = Constants.PAGE;
            setParams();
            mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventJobApplyRefresh event) {
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
        page = Constants.PAGE;
        setParams();
        mLoadMorePresenter.refreshData("/index.php?g=App&m=JobManage&a=getApplyList", false, params, "get");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_job_apply;
    }

    /**
     * An inner class, so row handlers can read and change localList, chooseNum and isChooseAll and
     * call the fragment's startActivityForResult.
     */
    public class MyAdapter extends BaseQuickAdapter<ApplyJobMerBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context mContext, List<ApplyJobMerBean> data, int layoutResId) {
            super(layoutResId, data);
            this.mContext = mContext;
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

            if (choose != null) {
                if (item.isChoose()) {
                    choose.setImageResource(R.mipmap.icon_selected);
                } else {
                    choose.setImageResource(R.mipmap.icon_unselected);
                }
                // Rows with handlestatus "0" hide their checkbox. Because the click guard below
                // and select-all both skip them, they are never picked here.
                if ("0".equals(item.getHandlestatus())) {
                    choose.setVisibility(View.GONE);
                } else {
                    choose.setVisibility(View.VISIBLE);
                }
            }

            if (layout != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(item.getHandlestatus())) {
                            Toast.makeText(mContext, "已经签到过，不能再补签", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // chooseNum is recounted over the whole list on each click rather than
                        // adjusted by one, so it cannot drift from the row flags.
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
                        // The select-all icon lights only when every row is picked, so any row
                        // with handlestatus "0" keeps it off.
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

            if (delete != null) {
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses request code 10001 like the attendance screen, so a 10006 result
                        // from deletion also reloads page 1.
                        Intent intent = new Intent(mContext, DeleteJobApplyDialog.class);
                        intent.putExtra("aid", "" + item.getAid());
                        startActivityForResult(intent, 10001);
                    }
                });
            }

            if (name != null) {
                name.setText("" + item.getLinkman());
            }
            if (sex != null) {
                sex.setText("" + item.getSex());
            }
            if (phone != null) {
                phone.setText("" + item.getLinktel());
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
            if (verify != null) {
                // A cardcheck of "1" shows the unverified icon and "2" the verified one; other
                // values leave the icon unchanged.
                if ("1".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, verify);
                } else if ("2".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, verify);
                }
            }
        }
    }
}
