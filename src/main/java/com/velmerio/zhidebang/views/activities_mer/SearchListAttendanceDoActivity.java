/*
 * Searches one job's sign-up list by keyword, pages through the results and lets a merchant record
 * attendance for selected people, edit one record, add a record or delete one. Search,
 * pull-to-refresh and load-more each set page, rebuild the shared params map with setParams and
 * call the load-more presenter. The presenter answers through showInitData, showRefreshData or
 * showLoadData, which replace or extend localList, the list the adapter draws. Selection is kept
 * on each AttendanceBean and counted in chooseNum and isChooseAll. Dialog activities report back
 * through onActivityResult, which either reloads page one or posts a delete whose reply reaches
 * showData.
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

public class SearchListAttendanceDoActivity extends BaseMerchantActivity implements LoadMoreContract.View, View.OnClickListener, CommonUseContract.View {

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
    @BindView(R.id.attendance)
    TextView mAttendance;
    @BindView(R.id.add)
    TextView mAdd;

    private MyAdapter mMyAdapter;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Shared by the list query and the delete request; setParams and the delete path both clear it
     * first, so each request carries only its own keys.
     */
    private HashMap<String, String> params;
    /**
     * Reset to Constants.PAGE for every first-page load, raised by one before a load-more and
     * lowered again when that load fails.
     */
    private int page = Constants.PAGE;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * The adapter is built on this same instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<AttendanceBean> localList;
    private boolean isChooseAll = false;//全部选中
    /**
     * Number of rows whose bean is selected; the attendance button refuses to open its dialog
     * while this is zero.
     */
    private int chooseNum = 0;
    /**
     * Sid of the row whose delete button was last tapped; the confirm dialog returns only result
     * codes, so onActivityResult reads the row from here.
     */
    private String mSid = "";
    private String mJid;
    /**
     * Created on the first confirmed delete, not in initData.
     */
    private CommonUsePresenter mCommonUsePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_attendance_do;
    }

    @Override
    protected void initView() {
        super.initView();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Job id sent with every list query and handed to the attendance and add dialogs.
        mJid = getIntent().getStringExtra("jid");
        if (params == null) {
            params = new HashMap<>();
        }

        localList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_attendance);
        // The empty view is shown whenever localList has no rows, including before the first
        // search.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(divider);
        mRecycle.setAdapter(mMyAdapter);

        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAttendance.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        // An empty keyword shows a toast and sends nothing; otherwise no-more-data is cleared,
        // page returns to the first page and initData is used, so the reply lands in showInitData.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.initData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key, which reports no IME action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {//点击搜索按钮
                    if (mSearchText.getText().toString().trim() == null || "".equals(mSearchText.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the key when the keyword is empty; after a real
                        // search the method returns false so default handling still runs.
                        return true;
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.initData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
                }
                return false;
            }
        });

    }


    @Override
    protected void initData() {
        super.initData();
        // The search listeners set in initView call this presenter when tapped, so it has to exist
        // before the user can search.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // With no keyword the refresh animation is ended without a request, so the list
                // only ever holds search results.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshlayout.finishRefresh();
                    return;
                }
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
            public void onLoadMore(final RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // The page is raised before setParams so the request asks for the next page;
                // showLoadData lowers it again when the load fails.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
            }
        });
    }

    /**
     * Rebuilds params from scratch from the current page, pageSize, mJid and trimmed keyword, so
     * page must already hold the wanted value; status is always "1".
     */
    private void setParams() {
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        params.put("jid", "" + mJid);
        params.put("status", "1");
        params.put("keywords", "" + mSearchText.getText().toString().trim());

    }

    /**
     * First page of a new search. The list and selection change only for errcode "0"; any other
     * reply leaves them as they were, and null or "" data empties them. A missing key throws
     * JSONException, which is only logged.
     */
    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            String errorCode = jsonObject.get("errcode").toString();
            if ("0".equals(errorCode)) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                    }.getType();
                    List<AttendanceBean> arrayList = gson.fromJson(data.toString(), type);
                    if (arrayList != null) {
                        // The beans are freshly parsed, so earlier selections do not carry over
                        // and the counters and select-all icon start again at zero.
                        chooseNum = 0;
                        isChooseAll = false;
                        mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        mChooseNum.setText(chooseNum + "");
                        if (localList.size() > 0) {
                            localList.clear();
                        }
                        localList.addAll(arrayList);
                        mMyAdapter.notifyDataSetChanged();
                        // A page shorter than pageSize is the last one; for example 7 rows against
                        // a pageSize of 10 turns off load-more.
                        if (arrayList.size() < pageSize && mRefreshLayout != null) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    // Nothing matches the keyword: the previous rows and selection go.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText(chooseNum + "");
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies to refreshData, which is called by pull-to-refresh and by the reloads after
     * a dialog result or a delete. It ends the refresh with no-more-data for a short or empty
     * page, plainly for a full page, and as failed for an errcode other than "0" or a JSON error.
     */
    @Override
    public void showRefreshData(JSONObject jsonObject) {

        try {
            String errorCode = jsonObject.get("errcode").toString();
            if ("0".equals(errorCode)) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                    }.getType();
                    List<AttendanceBean> arrayList = gson.fromJson(data.toString(), type);
                    if (arrayList != null) {
                        chooseNum = 0;
                        isChooseAll = false;
                        mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        mChooseNum.setText(chooseNum + "");
                        // Page one replaces the whole list; any rows loaded by earlier load-mores
                        // are dropped.
                        localList.clear();
                        localList.addAll(arrayList);
                        mMyAdapter.notifyDataSetChanged();
                        if (arrayList.size() < pageSize) {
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
                    mChooseNum.setText(chooseNum + "");
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // A failed refresh leaves the current rows and selection in place.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }

    }

    /**
     * Handles a load-more reply by appending the next page to localList; the selection counters
     * are not touched here.
     */
    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            String errorCode = jsonObject.get("errcode").toString();
            if ("0".equals(errorCode)) {
                Object data = jsonObject.get("data");
                if (data != null && !"".equals(data)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                    }.getType();
                    List<AttendanceBean> arrayList = gson.fromJson(data.toString(), type);
                    if (arrayList != null) {
                        localList.addAll(arrayList);
                        mMyAdapter.notifyDataSetChanged();
                        // Fewer rows than pageSize ends paging, so the footer shows no more data
                        // and later pulls do not fire.
                        if (arrayList.size() < pageSize) {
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
                    // Empty data on a later page means the previous page was the last.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error rolls back the page just like a server error, so the same page is asked
            // for again.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 10001 is used by the bulk attendance, single edit and add dialogs; result
            // 10006 reloads page one through refreshData, so the reply goes to showRefreshData.
            case 10001:
                if (resultCode == 10006) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
                }
                break;
            // Request 10002 is the delete confirmation and 10086 the confirmed result. The params
            // now hold only sid; showData later rebuilds the query with setParams.
            case 10002:
                if (resultCode == 10086) {
                    if (mCommonUsePresenter == null) {
                        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
                    }
                    params.clear();
                    params.put("sid", "" + mSid);
                    mCommonUsePresenter.contract("/index.php?g=App&m=Jobsign&a=signDel", true, params, "post");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_all:
            case R.id.all_choose:
                // With no rows there is nothing to select, so the toast is shown and the counters
                // are left alone.
                if (localList.size() == 0) {
                    Toast.makeText(mContext, "暂无报名人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                chooseNum = 0;
                // Toggles every row at once; the count is rebuilt rather than adjusted, so after
                // selecting 5 rows chooseNum is exactly 5.
                if (isChooseAll) {//取消全选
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
                mMyAdapter.notifyDataSetChanged();
                break;

            case R.id.attendance:
                if (chooseNum <= 0) {
                    Toast.makeText(mContext, "请选择考勤人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the selected sids with a comma after each one, so rows with sids 12 and 15
                // give "12,15,".
                String sids = "";
                for (int i = 0; i < localList.size(); i++) {
                    if (localList.get(i).isChoose()) {
                        sids = sids + localList.get(i).getSid() + ",";
                    }
                }
                Intent intent = new Intent(mContext, AttendanceDialog.class);
                intent.putExtra("type", "1");
                intent.putExtra("sids", "" + sids);
                intent.putExtra("jid", "" + mJid);
                // Uses request 10001 so a 10006 result reloads page one with the new attendance
                // values.
                startActivityForResult(intent, 10001);
                break;
            case R.id.add:
                // Shares request 10001 with the attendance dialogs, so an added record appears
                // through the same page-one reload.
                Intent addIntent = new Intent(mContext, AddAttendanceDialog.class);
                addIntent.putExtra("jid", mJid);
                startActivityForResult(addIntent, 10001);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the reply to the delete post. On errcode "0" it shows the server's msg and reloads
     * page one; any other code or a JSON error changes nothing on screen.
     */
    @Override
    public void showData(JSONObject jsonObject) {
        try {
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)) {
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
     * An inner class, so its listeners write the activity's chooseNum, isChooseAll and mSid and
     * call the activity's startActivityForResult. Its own mContext field hides the activity's
     * field of the same name.
     */
    public class MyAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {

        private Context mContext;

        public MyAdapter(Context context, List<AttendanceBean> list, int layoutId) {
            super(layoutId, list);
            mContext = context;
        }

        /**
         * Each view is looked up by id and null-checked, so an item layout may omit any of them.
         * Listeners are set again on every bind and capture the bean bound now, so a reused row
         * acts on its current bean.
         */
        @Override
        protected void convert(BaseViewHolder helper, final AttendanceBean bean) {
            LinearLayout layout = helper.getView(R.id.layout);
            ImageView head = helper.getView(R.id.head);
            final ImageView choose = helper.getView(R.id.choose);
            TextView name = helper.getView(R.id.name);
            TextView sex = helper.getView(R.id.sex);
            TextView phone = helper.getView(R.id.phone);
            ImageView verify = helper.getView(R.id.verify);
            TextView signInTime = helper.getView(R.id.sign_in_time);
            TextView signOutTime = helper.getView(R.id.sign_out_time);
            TextView attendance = helper.getView(R.id.attendance);
            TextView delete = helper.getView(R.id.delete);
            TextView edit = helper.getView(R.id.edit);

            if (choose != null) {
                if (bean.isChoose()) {
                    choose.setImageResource(R.mipmap.icon_selected);
                } else {
                    choose.setImageResource(R.mipmap.icon_unselected);
                }
            }

            if (layout != null) {
                // The tapped row's icon is updated directly without a notify, then chooseNum is
                // recounted over the whole list; for example 3 rows with 2 selected, tapping the
                // third gives 3, which equals the size and turns the select-all icon on.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseNum = 0;
                        if (bean.isChoose()) {
                            bean.setChoose(false);
                            choose.setImageResource(R.mipmap.icon_unselected);
                        } else {
                            bean.setChoose(true);
                            choose.setImageResource(R.mipmap.icon_selected);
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
                        mChooseNum.setText("" + chooseNum);
                    }
                });
            }

            if (delete != null) {
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before opening the confirm dialog, since that dialog's result
                        // carries no sid.
                        mSid = bean.getSid();
                        Intent intent = new Intent(mContext, SureCancelDialog.class);
                        intent.putExtra("title", "确认删除" + bean.getLinkman() + "的考勤吗？");
                        intent.putExtra("cancel", "取消");
                        intent.putExtra("sure", "确定");
                        // Request 10002 routes the confirmation to the delete branch of
                        // onActivityResult.
                        startActivityForResult(intent, 10002);
                    }
                });
            }

            if (edit != null) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AttendanceDialog.class);
                        // The single-row edit passes one sid with the current hours, pay, deductions
                        // and remark. The bulk path passes type "1" with a list of sids.
                        intent.putExtra("type", "3");
                        intent.putExtra("sids", "" + bean.getSid());
                        intent.putExtra("hour", "" + bean.getWorktime());
                        intent.putExtra("money", "" + bean.getTotalmoney());
                        intent.putExtra("shouldMoney", "" + bean.getRealmoney());
                        intent.putExtra("tryMoney", "" + bean.getTrymoney());
                        intent.putExtra("holteMoney", "" + bean.getHotelmoney());
                        intent.putExtra("chargeMoney", "" + bean.getChargemoney());
                        intent.putExtra("depositMoney", "" + bean.getDepositmoney());
                        intent.putExtra("remark", "" + bean.getRemark());
                        intent.putExtra("jid", "" + mJid);
                        // Shares request 10001, so saving the edit reloads page one.
                        startActivityForResult(intent, 10001);
                    }
                });
            }

            if (name != null) {
                name.setText("" + bean.getLinkman());
            }

            if (sex != null) {
                sex.setText("" + bean.getSex());
            }

            if (phone != null) {
                phone.setText("" + bean.getLinktel());
            }

            if (signInTime != null) {
                signInTime.setText("签到：" + bean.getAdddate());
            }

            if (signOutTime != null) {
                signOutTime.setText("签退：" + bean.getOuttime());
            }

            if (attendance != null) {
                // An empty worktime shows a not-yet-attended label instead of hours and pay.
                if (TextUtils.isEmpty(bean.getWorktime())) {
                    attendance.setText("未考勤");
                } else {
                    attendance.setText("时长：" + bean.getWorktime() + "小时/工资：" + bean.getTotalmoney() + "元");
                }
            }

            if (head != null) {
                GlideUtil.setCircleImage(mContext, bean.getHeadimgurl(), head);
            }

            if (verify != null) {
                // Only cardcheck values "1" and "2" set a badge image; any other value sets none.
                if ("1".equals(bean.getCardcheck())) {//未验证
                    GlideUtil.setImage(mContext, R.mipmap.icon_unverified, verify);
                } else if ("2".equals(bean.getCardcheck())) {//已验证
                    GlideUtil.setImage(mContext, R.mipmap.icon_verified, verify);
                }
            }

        }
    }
}
