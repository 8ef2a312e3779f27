/*
 * Shows a paged list of sign-up records for one job (jid) with per-row selection, and opens
 * dialogs to record attendance for the selected rows, add a record, or edit or delete one row.
 * LoadMorePresenter fetches pages from the sign list endpoint. Its callbacks either replace the
 * list (first load, pull-to-refresh) or append to it (load more), and all of them share localList,
 * page and params. Selection lives in each bean's choose flag, and the header buttons and row taps
 * keep chooseNum and isChooseAll in step with those flags. Dialog results and a successful delete
 * reload page one.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.velmerio.zhidebang.beans.AttendanceBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.dialogs.AddAttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.AttendanceDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for two presenters: LoadMorePresenter delivers list pages to showInitData,
 * showRefreshData and showLoadData, and CommonUsePresenter delivers the delete response to
 * showData.
 */
public class AttendanceFragment extends BaseFragment implements LoadMoreContract.View, View.OnClickListener, CommonUseContract.View {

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
    @BindView(R.id.attendance)
    TextView mAttendance;
    @BindView(R.id.add)
    TextView mAdd;

    /**
     * Created in initData. onResume and the refresh listeners call it, so initData has to run
     * before them.
     */
    private LoadMorePresenter mLoadMorePresenter;
    private MyAdapter mMyAdapter;
    /**
     * One map is reused for every request. setParams rebuilds the list query, and the delete path
     * overwrites it with only a sid.
     */
    private HashMap<String, String> params;
    /**
     * page is the last page requested: load-more increments it, failures roll it back, and refresh
     * resets it to Constants.PAGE. A response shorter than pageSize marks the end of the data.
     */
    private int page = Constants.PAGE, pageSize = Constants.PAGE_SIZE;
    /**
     * The same list is handed to MyAdapter in initViews. Callbacks change it in place and then
     * notify the adapter.
     */
    private List<AttendanceBean> localList;
    /**
     * Sent with every list request and passed to each dialog. It stays empty until setJid is
     * called.
     */
    private String jid = "";
    private boolean isChooseAll = false;
    /**
     * Count of beans whose choose flag is set. A row tap recounts it from scratch, and it is reset
     * to 0 whenever the list is replaced.
     */
    private int chooseNum = 0;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Sid of the row whose delete was tapped. It is held while the confirmation dialog is open and
     * is read in onActivityResult.
     */
    private String mSid = "";

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_attendance;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Override
    protected void initViews() {

        // The null checks let a repeated initViews call keep the existing map and list instead of
        // orphaning the adapter's data.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_attendance);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);
        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAttendance.setOnClickListener(this);
        mAdd.setOnClickListener(this);

    }

    private void setParams() {
        // Clearing drops a sid left behind by a delete request before the list query is rebuilt
        // from the current page, pageSize and jid.
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("jid", "" + jid);
        params.put("status", "1");
        params.put("keywords", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the no-more-data flag re-enables load-more after an earlier short page. The
        // list then reloads from the first page each time the fragment resumes.
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
        page = Constants.PAGE;
        setParams();
        // initData routes the result to showInitData, which replaces the list but does not finish
        // a refresh or load animation.
        mLoadMorePresenter.initData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
    }

    @Override
    protected void initData() {
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh follows the same reset as onResume, but its result goes to
                // showRefreshData, which ends the refresh animation.
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. showLoadData steps it back if the response
                // fails, so the same page is asked for again.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_all:
            case R.id.all_choose:
                // With no rows, a toast is shown and the selection state is left untouched.
                if (localList.size() == 0) {
                    Toast.makeText(mContext, "暂无报名人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Toggles all rows. If everything is already selected, every flag is cleared.
                // Otherwise every flag is set and chooseNum counts up to the list size, so 4 rows
                // give 4.
                chooseNum = 0;
                if (isChooseAll) {
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(false);
                    }
                    chooseNum = 0;
                    mChooseNum.setText("" + chooseNum);
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                } else {
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setChoose(true);
                        chooseNum++;
                    }
                    mChooseNum.setText("" + chooseNum);
                    isChooseAll = true;
                    mChooseAll.setImageResource(R.mipmap.icon_selected);
                }
                // Redraws every row so convert repaints each checkbox from its bean's flag.
                mMyAdapter.notifyDataSetChanged();
                break;
            case R.id.attendance:
                // At least one selected row is needed before the attendance dialog opens.
                if (chooseNum <= 0) {
                    Toast.makeText(mContext, "请选择考勤人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Selected sids are joined with a trailing comma. For example, selected sids 12
                // and 15 give "12,15,", which is sent with type "1" for bulk attendance.
                String sids = "";
                for (int i = 0; i < localList.size(); i++) {
                    if (localList.get(i).isChoose()) {
                        sids += localList.get(i).getSid() + ",";
                    }
                }
                Intent intent = new Intent(mContext, AttendanceDialog.class);
                intent.putExtra("type", "1");
                intent.putExtra("sids", "" + sids);
                intent.putExtra("jid", "" + jid);
                // Request code 10001 lets onActivityResult reload the list when the dialog returns
                // result 10006.
                startActivityForResult(intent, 10001);
                break;
            case R.id.add:
                // The add dialog uses the same request code, so a 10006 result from it also
                // reloads page one.
                Intent addIntent = new Intent(mContext, AddAttendanceDialog.class);
                addIntent.putExtra("jid", jid);
                startActivityForResult(addIntent, 10001);
                break;
        }
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is compared as a string, so both a numeric 0 and the text "0" match. Other
            // codes leave the list unchanged.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // A null or empty data value returns early and keeps whatever the list already
                // holds.
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                }.getType();
                // Gson parses the data array into AttendanceBean objects through the TypeToken's
                // generic list type.
                List<AttendanceBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // The beans are new, so the selection counters and the header icon are reset
                    // to nothing selected.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A first page shorter than pageSize means there is nothing more, so load-more
                    // is disabled.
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
    public void showRefreshData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // With no data, the list is emptied and the refresh ends with load-more disabled.
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list and its selection are empty now.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                }.getType();
                List<AttendanceBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A short page ends the refresh with no more data. A full page ends it
                    // normally, so load-more stays available.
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
                // A nonzero errcode ends the refresh as failed and keeps the old rows.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or a non-JSON response also ends the refresh as failed.
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // Empty data means the previous page was the last one. The page counter is not
                // rolled back here.
                if (data == null || "".equals(data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                }.getType();
                List<AttendanceBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // New rows are appended after the existing ones, and the selection counters
                    // are left as they are.
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize is the final page, so load-more ends with no
                    // more data.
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
            // A parse failure rolls back the page as well, so the next load-more retries it.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: attendance add/edit dialogs; 10002: delete confirmation dialog
        if (requestCode == 10001) {
            // Only result code 10006 from the add or attendance dialogs reloads the list from page
            // one.
            if (resultCode == 10006) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        } else if (requestCode == 10002) {
            // Result 10086 from the confirmation dialog sends the delete for the sid stored in
            // mSid.
            if (resultCode == 10086) {
                if (mCommonUsePresenter == null) {
                    mCommonUsePresenter = new CommonUsePresenter(mContext, this);
                }
                // The shared map now holds only sid. The next list request rebuilds it through
                // setParams.
                params.clear();
                params.put("sid", "" + mSid);
                // The delete is posted through CommonUsePresenter, and its response arrives in
                // showData.
                mCommonUsePresenter.contract("/index.php?g=App&m=Jobsign&a=signDel", true, params, "post");
            }
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // On errcode 0 the server's msg is shown and page one is reloaded so the deleted row
            // disappears. Other codes do nothing.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Toast.makeText(mContext, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Being an inner class, the adapter's row handlers read and write the fragment's selection
     * fields and mSid and call the fragment's startActivityForResult.
     */
    public class MyAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {

        private Context mContext;

        public MyAdapter(Context mContext, List<AttendanceBean> data, int layoutResId) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        /**
         * Binds one bean to its row. Each view is null-checked, so a layout lacking a view still
         * binds the rest.
         */
        @Override
        protected void convert(BaseViewHolder helper, AttendanceBean item) {

            LinearLayout layout = helper.getView(R.id.layout);
            ImageView head = helper.getView(R.id.head);
            ImageView choose = helper.getView(R.id.choose);
            TextView name = helper.getView(R.id.name);
            TextView sex = helper.getView(R.id.sex);
            TextView phone = helper.getView(R.id.phone);
            ImageView verify = helper.getView(R.id.verify);
            TextView signInTime = helper.getView(R.id.sign_in_time);
            TextView signOutTime = helper.getView(R.id.sign_out_time);
            TextView attendance = helper.getView(R.id.attendance);
            TextView delete = helper.getView(R.id.delete);
            TextView edit = helper.getView(R.id.edit);

            // This runs on every rebind, so notifyDataSetChanged is enough to repaint the
            // selection.
            if (choose != null) {
                if (item.isChoose()) {
                    choose.setImageResource(R.mipmap.icon_selected);
                } else {
                    choose.setImageResource(R.mipmap.icon_unselected);
                }
            }

            if (layout != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this bean and its icon directly, then recounts every flag. For
                        // example, with 3 rows and 2 selected, tapping the third gives 3, which
                        // equals the size, so the header shows all selected, and tapping it again
                        // gives 2.
                        chooseNum = 0;
                        if (item.isChoose()) {
                            item.setChoose(false);
                            choose.setImageResource(R.mipmap.icon_unselected);
                        } else {
                            item.setChoose(true);
                            choose.setImageResource(R.mipmap.icon_selected);
                        }

                        for (int j = 0; j < localList.size(); j++) {
                            if (localList.get(j).isChoose()) {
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
                        mChooseNum.setText("" + chooseNum);
                    }
                });
            }

            if (delete != null) {
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sid is stored before the confirmation opens, because the result only
                        // says sure or cancel and not which row was meant.
                        mSid = item.getSid();
                        Intent intent = new Intent(mContext, SureCancelDialog.class);
                        intent.putExtra("title", "确认删除" + item.getLinkman() + "的考勤吗？");
                        intent.putExtra("cancel", "取消");
                        intent.putExtra("sure", "确定");
                        startActivityForResult(intent, 10002);
                    }
                });
            }
            if (edit != null) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Edit reuses the attendance dialog with type "3" and a single sid,
                        // prefilled with the bean's hours, amounts and remark. String
                        // concatenation turns a null getter into the text "null".
                        Intent intent = new Intent(mContext, AttendanceDialog.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("sids", "" + item.getSid());
                        intent.putExtra("hour", "" + item.getWorktime());
                        intent.putExtra("money", "" + item.getTotalmoney());
                        intent.putExtra("shouldMoney", "" + item.getRealmoney());
                        intent.putExtra("tryMoney", "" + item.getTrymoney());
                        intent.putExtra("holteMoney", "" + item.getHotelmoney());
                        intent.putExtra("chargeMoney", "" + item.getChargemoney());
                        intent.putExtra("depositMoney", "" + item.getDepositmoney());
                        intent.putExtra("remark", "" + item.getRemark());
                        intent.putExtra("jid", "" + jid);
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

            if (signInTime != null) {
                signInTime.setText("签到：" + item.getAdddate());
            }

            if (signOutTime != null) {
                signOutTime.setText("签退：" + item.getOuttime());
            }

            if (attendance != null) {
                // An empty or null worktime shows the no-attendance label. Otherwise the row shows
                // hours and total pay.
                if (TextUtils.isEmpty(item.getWorktime())) {
                    attendance.setText("未考勤");
                } else {
                    attendance.setText("时长：" + item.getWorktime() + "小时/工资：" + item.getTotalmoney() + "元");
                }
            }

            if (head != null) {
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), head);
            }

            if (verify != null) {
                // A cardcheck of "1" or "2" picks the unverified or verified icon. Any other value
                // sets no image here.
                if ("1".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, verify);
                } else if ("2".equals(item.getCardcheck())) {
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, verify);
                }
            }
        }
    }

}
