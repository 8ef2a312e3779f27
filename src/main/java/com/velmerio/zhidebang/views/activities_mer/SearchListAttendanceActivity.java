/*
 * Shows a keyword search over the attendance records of one job, whose id comes from the launching
 * intent, as a paged list with pull-to-refresh and load-more. The search button, the keyboard
 * search action and a pull-down each reset the page, rebuild the shared params map through
 * setParams and ask the presenter for the first page. Load-more asks for the next page. The
 * presenter answers through showInitData, showRefreshData or showLoadData, which parse the "data"
 * array with Gson and either replace or extend localList. The search listeners use
 * mLoadMorePresenter, which is only created in initData.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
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
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//搜索考勤列表
public class SearchListAttendanceActivity extends BaseMerchantActivity implements LoadMoreContract.View {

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
     * Job id from the "jid" extra, sent with every request; a missing extra is sent as the text
     * "null" because setParams concatenates it with "".
     */
    private String mJid;
    /**
     * One map reused for every request; setParams clears and refills it each time.
     */
    private HashMap<String, String> params;
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * The same list instance the adapter displays, so it is changed in place and never reassigned;
     * notifyDataSetChanged then redraws the rows.
     */
    private List<AttendanceBean> localList;
    private MyAdapter mMyAdapter;
    /**
     * Current page: reset to Constants.PAGE by a new search or refresh, raised by load-more, and
     * lowered again when a load-more fails so the retry asks for the same page.
     */
    private int page = Constants.PAGE;
    /**
     * Sent as "pagesize" and compared with each reply's row count; fewer rows than this marks the
     * last page.
     */
    private int pageSize = Constants.PAGE_SIZE;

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

        //获取招工ID
        mJid = getIntent().getStringExtra("jid");
        if (params == null) {
            params = new HashMap<>();
        }

        localList = new ArrayList<>();
        // The adapter is built over localList itself, not a copy.
        mMyAdapter = new MyAdapter(mContext, localList, R.layout.item_attendance);
        // Shown whenever localList is empty, for example after a keyword with no matches.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(divider);
        mRecycle.setAdapter(mMyAdapter);

        //搜索功能
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only keyword only shows a toast; no request is sent.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                } else {
                    if (mRefreshLayout != null) {
                        // Clears the no-more-data state left by an earlier search, otherwise
                        // load-more would stay disabled for the new keyword.
                        mRefreshLayout.resetNoMoreData();
                    }
                    // Page must be reset before setParams, because setParams reads page into the
                    // map.
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.initData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
                }
            }
        });

        //搜索功能
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for an Enter key press, so Enter searches as
                // well as the keyboard's search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (mSearchText.getText().toString().trim() == null || "".equals(mSearchText.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning true marks the action as handled for an empty keyword; after a
                        // search, false is returned and default handling still runs.
                        return true;
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.resetNoMoreData();
                        }
                        page = Constants.PAGE;
                        setParams();
                        mLoadMorePresenter.initData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Created only once, even if initData runs again.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    // With no keyword the pull just ends its animation and no request is made.
                    refreshlayout.finishRefresh();
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    // Same rule for load-more: no keyword, no request, and the page number stays
                    // unchanged.
                    refreshlayout.finishLoadMore();
                } else {
                    // Page is raised before setParams so the request asks for the next page;
                    // showLoadData lowers it again on failure.
                    page++;
                    setParams();
                    mLoadMorePresenter.loadData("/index.php?g=App&m=Jobsign&a=getJobSignlist", false, params, "get");
                }
            }
        });
    }

    /**
     * Builds the query from current state, e.g. page 2 with keyword "abc" gives page=2, pagesize,
     * jid, status=2 and keywords=abc; the keyword is trimmed the same way the listeners test it.
     */
    private void setParams() {
        params.clear();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("jid", mJid + "");
        params.put("status", "2");
        params.put("keywords", mSearchText.getText().toString().trim() + "");
    }

    @Override
    public void showInitData(JSONObject result) {
        try {
            // A reply without "errcode" throws JSONException, caught below; only "0" is handled
            // here, so any other code leaves the current rows as they are.
            String errcode = result.get("errcode").toString();
            switch (errcode) {
                case "0":
                    Object obj = result.get("data");
                    // An absent value or an empty string in "data" means no matches and is handled
                    // in the else branch.
                    if (obj != null && !"".equals(obj)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                        }.getType();
                        ArrayList<AttendanceBean> list = gson.fromJson(obj.toString(), type);
                        if (list != null) {
                            // Old results are dropped before the new first page is added.
                            if (localList.size() > 0) {
                                localList.clear();
                            }
                            localList.addAll(list);
                            mMyAdapter.notifyDataSetChanged();

                            // With a page size of 10, a reply of 7 rows sets no-more-data, so
                            // load-more stays off for this keyword.
                            if (list.size() < pageSize) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                    } else {
                        // Nothing matches the keyword: the previous rows go.
                        localList.clear();
                        mMyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh result. It replaces the list and ends the refresh animation.
     */
    @Override
    public void showRefreshData(JSONObject result) {
        try {
            String errcode = result.get("errcode").toString();
            switch (errcode) {
                case "0":
                    Object obj = result.get("data");
                    if (obj != null && !"".equals(obj)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                        }.getType();
                        ArrayList<AttendanceBean> list = gson.fromJson(obj.toString(), type);
                        if (list != null) {
                            // Unlike the search path, the refresh must also end the pull
                            // animation, which each branch below does.
                            localList.clear();
                            localList.addAll(list);
                            mMyAdapter.notifyDataSetChanged();

                            if (list.size() < pageSize) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setNoMoreData(true);
                                    // Ends the pull animation and marks the list complete in one
                                    // call, since this first page was already short.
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
                    break;
                default:
                    // A non-zero errcode ends the pull as failed and keeps the rows already shown.
                    mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is treated the same as a server error.
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject result) {
        try {
            String errcode = result.get("errcode").toString();
            switch (errcode) {
                case "0":
                    Object obj = result.get("data");
                    if (obj != null && !"".equals(obj)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<AttendanceBean>>() {
                        }.getType();
                        ArrayList<AttendanceBean> list = gson.fromJson(obj.toString(), type);
                        if (list != null) {
                            // Load-more appends, so earlier pages stay above the new rows.
                            localList.addAll(list);
                            mMyAdapter.notifyDataSetChanged();

                            if (list.size() < pageSize) {
                                if (mRefreshLayout != null) {
                                    // A short page is the last one; for example 10 rows on page 1
                                    // and then 4 on page 2 gives 14 rows and load-more turns off.
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                        }
                    } else {
                        // An empty page after a full one means the previous page was the last; the
                        // list itself is unchanged.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    break;
                default:
                    page--; // the same page again on the next load-more
                    mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Undo the page++ from onLoadMore, as for a non-zero errcode.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Binds each AttendanceBean to an item_attendance row; the choose, delete and edit controls
     * are hidden, so rows here only display data.
     */
    public class MyAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {
        private Context mContext;

        public MyAdapter(Context context, List<AttendanceBean> data, int layoutResId) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, AttendanceBean item) {
            // Each view is null-checked before use, so a row layout missing one of these ids
            // simply skips that field.
            LinearLayout mLayout = helper.getView(R.id.layout);
            ImageView mHead = helper.getView(R.id.head);
            ImageView mChoose = helper.getView(R.id.choose);
            TextView mName = helper.getView(R.id.name);
            TextView mSex = helper.getView(R.id.sex);
            TextView mPhone = helper.getView(R.id.phone);
            ImageView mVerify = helper.getView(R.id.verify);
            TextView mSignInTime = helper.getView(R.id.sign_in_time);
            TextView mSignOutTime = helper.getView(R.id.sign_out_time);
            TextView mAttendance = helper.getView(R.id.attendance);
            TextView mDelete = helper.getView(R.id.delete);
            TextView mEdit = helper.getView(R.id.edit);

            if (mChoose != null) {
                mChoose.setVisibility(View.GONE);
            }

            if (mLayout != null) {
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            if (mDelete != null) {
                mDelete.setVisibility(View.GONE);
            }

            if (mEdit != null) {
                mEdit.setVisibility(View.GONE);
            }

            if (mName != null) {
                // Concatenating with "" shows a null field as the text "null" rather than
                // throwing.
                mName.setText(item.getLinkman() + "");
            }

            if (mSex != null) {
                mSex.setText(item.getSex() + "");
            }

            if (mPhone != null) {
                mPhone.setText(item.getLinktel() + "");
            }

            if (mSignInTime != null) {
                mSignInTime.setText("签到：" + item.getAdddate());
            }

            if (mSignOutTime != null) {
                mSignOutTime.setText("签退：" + item.getOuttime());
            }

            if (mAttendance != null) {
                // An empty or null worktime shows the not-yet-attended label; otherwise worktime
                // "8" with totalmoney "200" shows 时长：8小时/工资：200元.
                if (TextUtils.isEmpty(item.getWorktime())) {
                    mAttendance.setText("未考勤");
                } else {
                    mAttendance.setText("时长：" + item.getWorktime() + "小时/工资：" + item.getTotalmoney() + "元");
                }
            }

            if (mHead != null) {
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), mHead);
            }

            if (mVerify != null) {
                // Cardcheck "1" shows the unverified icon and "2" the verified one; any other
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
