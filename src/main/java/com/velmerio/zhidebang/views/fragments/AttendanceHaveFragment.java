/*
 * Shows a paged, pull-to-refresh list of attendance records from the Jobsign list endpoint,
 * filtered by the current jid and a fixed status of "2". initData builds the query with setParams
 * and asks LoadMorePresenter for the first page. The presenter answers through showInitData,
 * showRefreshData or showLoadData, which parse the "data" array with Gson into the shared
 * localList that MyAdapter renders. Refresh resets page to Constants.PAGE and replaces the rows,
 * while load-more increments page and appends. A reply shorter than pageSize tells
 * SmartRefreshLayout there is nothing more to load.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.text.TextUtils;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.AttendanceBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤布局
 */
public class AttendanceHaveFragment extends BaseFragment implements LoadMoreContract.View {
    /**
     * These view fields are filled by AttendanceHaveFragment_ViewBinding and set back to null on
     * unbind, so they are usable only while the view is bound.
     */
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
    @BindView(R.id.operation_layout)
    LinearLayout mOperationLayout;
    /**
     * Created lazily in initData and shared by the first request and both refresh-layout
     * listeners.
     */
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * One map reused for every request; setParams clears and refills it, so whatever it holds at
     * call time is what the presenter sends.
     */
    private HashMap<String, String> params;
    /**
     * Page number sent as "page": starts at Constants.PAGE, is reset to it on refresh, is
     * incremented before each load-more, and is stepped back when that load fails.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    private MyAdapter mMyAdapter;
    /**
     * Handed to MyAdapter in initViews; the response handlers only clear it or add to it and then
     * call notifyDataSetChanged, so the adapter always shows this one list.
     */
    private List<AttendanceBean> localList;
    /**
     * Sent as "jid" on every request; setParams reads it each time, so a value set before initData
     * applies to the first request and a later value applies to the next refresh or load-more.
     */
    private String jid = "";

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Override
    protected void initViews() {
        mOperationLayout.setVisibility(View.GONE);
        // The null checks keep an existing map and an existing list if initViews runs again on the
        // same instance.
        if (params == null) {
            params = new HashMap<>();
        }
        if (localList == null) {
            localList = new ArrayList<>();
        }
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_attendance);
        // Shown by the adapter whenever localList has no rows, for example after a refresh that
        // returns empty data.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mMyAdapter);
    }

    /**
     * Rebuilds the shared query from the current page, pageSize and jid, with status always "2"
     * and keywords empty; it must run after page changes and before each presenter call.
     */
    private void setParams() {
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("jid", "" + jid);
        params.put("status", "2");
        params.put("keywords", "");
    }

    @Override
    protected void initData() {
        // The guard stops a second presenter from being created if initData runs again; the
        // listeners below are simply replaced.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        setParams();
        mLoadMorePresenter.initData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    // Clears an earlier end-of-list flag so load-more works again after the
                    // refresh.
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
                // Advanced before setParams so the request asks for the next page; showLoadData
                // undoes this when the load fails.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        });
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // Reading errcode with toString lets both a numeric 0 and the string "0" match; a
            // missing key throws JSONException, which is caught below.
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object data = jsonObject.get("data");
                // Empty data may arrive as an empty string rather than an array, and the initial
                // load then leaves the list as it is.
                if (data == null || "".equals(data)) {
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                }.getType();
                // Gson parses the JSON text of the data array into a list of AttendanceBean.
                List<AttendanceBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // Earlier rows are dropped so the first page replaces them instead of being
                    // appended.
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // If pageSize were 10, a reply of 7 rows would mark the end of the list, while
                    // a full 10 rows would leave load-more enabled.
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
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object data = jsonObject.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    // Ends the refresh spinner and disables load-more in one call.
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                }.getType();
                List<AttendanceBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // The same short-page rule as the initial load; a full page only finishes the
                    // refresh, so the user can still load further pages.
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
                // A non-zero errcode ends the refresh as failed and keeps the rows already shown.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }

    }

    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)) {
                Object data = jsonObject.get("data");
                if (data == null || "".equals(data)) {
                    // Empty data on load-more means the previous page was the last one; the rows
                    // already shown stay and load-more is disabled.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                }.getType();
                List<AttendanceBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // Appends to the existing rows, unlike the refresh handler, which replaces
                    // them.
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // If pageSize were 10, a reply of 3 rows would add 3 rows and then stop
                    // further loading.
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
            // A parse error is treated like a failed request, so retrying asks for the same page
            // again.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }

    }

    /**
     * Binds each AttendanceBean into an item_attendance row and hides the choose, delete and edit
     * controls, so the rows here are read-only.
     */
    public class MyAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context context, List<AttendanceBean> list, int layoutId) {
            super(layoutId, list);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, AttendanceBean item) {
            LinearLayout layout = holder.getView(R.id.layout);
            ImageView head = holder.getView(R.id.head);
            ImageView choose = holder.getView(R.id.choose);
            TextView name = holder.getView(R.id.name);
            TextView sex = holder.getView(R.id.sex);
            TextView phone = holder.getView(R.id.phone);//电话
            ImageView verify = holder.getView(R.id.verify);//是否已经认证
            TextView sign_in_time = holder.getView(R.id.sign_in_time);//签到时间
            TextView sign_out_time = holder.getView(R.id.sign_out_time);//签退时间
            TextView attendance = holder.getView(R.id.attendance);//时间（工资）
            TextView delete = holder.getView(R.id.delete);
            TextView edit = holder.getView(R.id.edit);
            if (choose != null) {
                choose.setVisibility(View.GONE);
            }
            if (layout != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (delete != null) {
                delete.setVisibility(View.GONE);
            }
            if (edit != null) {//编辑
                edit.setVisibility(View.GONE);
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
            if (sign_in_time != null) {
                sign_in_time.setText("签到：" + item.getAdddate());
            }
            if (sign_out_time != null) {
                sign_out_time.setText("签退：" + item.getOuttime());
            }
            if (attendance != null) {//时间或工资
                // TextUtils.isEmpty treats a null or empty worktime as no attendance; otherwise,
                // worktime "8" with totalmoney "200" would show "时长：8小时/工资：200元".
                if (TextUtils.isEmpty(item.getWorktime())) {
                    attendance.setText("未考勤");
                } else {
                    attendance.setText("时长：" + item.getWorktime() + "小时/工资：" + item.getTotalmoney() + "元");
                }

            }
            if (head != null) {//头像
                GlideUtil.setCircleImage(mContext,item.getHeadimgurl(),head);
            }
            if (verify != null) {
                // Only "1" and "2" pick an icon; any other cardcheck value leaves the verify view
                // untouched.
                if ("1".equals(item.getCardcheck())) {//未验证
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, verify);
                } else if ("2".equals(item.getCardcheck())) {//已验证
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, verify);
                }
            }

        }


    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_attendance;
    }
}
