/*
 * Shows a paged list of job postings with three filter menus in a drop-down popup, and turns the
 * chosen filter options into the query for the list. Becoming visible fetches page 1 and, on a
 * city change, the three menus; replies come back through the show… callbacks, which fill jobList
 * or the three filter lists. A tab tap copies one menu's FilterBean objects into filterList, which
 * the popup adapter draws, so a selection made in the popup changes the source list itself. Every
 * request reuses the params map and the page counter, so params from initViews and the lists from
 * initData must exist before any request is built.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.velmerio.zhidebang.adapters.JobListAdapter;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.FilterBean;
import com.velmerio.zhidebang.beans.JobBean;
import com.velmerio.zhidebang.contracts.JobContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.AllFilterPresenter;
import com.velmerio.zhidebang.presenters.DefaultFilterPresenter;
import com.velmerio.zhidebang.presenters.HighFilterPresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.views.popwindow.CommonPopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作
 */
public class JobFragment extends BaseFragment
        implements View.OnClickListener, JobContract.View, LoadMoreContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_icon)
    ImageView mRightIcon;
    @BindView(R.id.all_layout)
    LinearLayout mAllLayout;
    @BindView(R.id.default_layout)
    LinearLayout mDefaultLayout;
    @BindView(R.id.filtrate_layout)
    LinearLayout mFiltrateLayout;
    @BindView(R.id.arrow_all)
    ImageView mArrowAll;
    @BindView(R.id.text_all)
    TextView mTextAll;
    @BindView(R.id.arrow_default)
    ImageView mArrowDefault;
    @BindView(R.id.text_default)
    TextView mTextDefault;
    @BindView(R.id.arrow_filter)
    ImageView mArrowFilter;
    @BindView(R.id.text_filter)
    TextView mTextFilter;
    @BindView(R.id.line_layout)
    View mLineLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    /**
     * Wraps jobList directly, so the callbacks change jobList in place and then notify this
     * adapter.
     */
    private JobListAdapter jobAdapter;
    /**
     * Assigned only inside the popup's getChildView callback; the tab clicks and the reset button
     * call it, so that callback must have run before a tab is tapped.
     */
    private FilterAdapter mFilterAdapter;
    /**
     * Kept across initData calls when it already exists; the response callbacks clear or append to
     * this same list.
     */
    private List<JobBean> jobList;
    private CommonPopupWindow popupWindow;
    /**
     * Holds the same FilterBean objects as one of the three lists below, not copies, so selecting
     * an option here marks it in that source list too.
     */
    private ArrayList<FilterBean> filterList;//筛选显示的数据列表
    private ArrayList<FilterBean> allFilterList;//全部兼职
    private ArrayList<FilterBean> defaultFilterList;//默认排序
    private ArrayList<FilterBean> highFilterList;//高级筛选

    private LoadMorePresenter mLoadMorePresenter;
    private AllFilterPresenter mAllFilterPresenter;
    private DefaultFilterPresenter mDefaultFilterPresenter;
    private HighFilterPresenter mHighFilterPresenter;

    /**
     * One map is shared by the filter-menu requests and every job-list request; each builder
     * clears it before filling it.
     */
    private HashMap<String, String> params;
    /**
     * The page is raised before a load-more request and lowered again in showLoadData when that
     * request fails.
     */
    private int page = Constants.PAGE, pageSize = Constants.PAGE_SIZE;
    /**
     * locationId is the city the filter menus were last fetched for; setUserVisibleHint compares
     * it with the stored default city.
     */
    private String locationId = "", condition = "";

    /**
     * Each time the page becomes visible the job list is fetched again from page 1 with the current
     * filter selections. The three filter menus are fetched again only when the stored default
     * location differs from the one last used here, so a city change rebuilds them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = Constants.PAGE;
            // The refresh layout may not be bound yet when the hint arrives, so the null check
            // avoids touching an unbound view.
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
            // Built after page is reset, so the request always asks for the first page and the
            // reply replaces the list.
            getJobList();
            if (!locationId.equals(AppInfo.getInstance(mContext).getDefaultLocationId())) {
                locationId = AppInfo.getInstance(mContext).getDefaultLocationId();
                // Runs after getJobList, which has already read the current selections, so the new
                // menus apply only to later requests.
                getFilterData();
            }
        }
    }

    /**
     * Sends three separate menu requests; only the category request carries the city. Their
     * replies may come back in any order, and each one fills only its own list.
     */
    private void getFilterData() {
        //全部兼职
        if (mAllFilterPresenter == null) {
            mAllFilterPresenter = new AllFilterPresenter(mContext, this);
        }
        // Clearing the shared map here drops any job-list keys; the next job request rebuilds them
        // in setJobListParams.
        params.clear();
        params.put("city", AppInfo.getInstance(mContext).getDefaultLocationId());
        mAllFilterPresenter.contract("/index.php?g=App&m=Index&a=getCate", false, params, "get");
        //默认排序
        if (mDefaultFilterPresenter == null) {
            mDefaultFilterPresenter = new DefaultFilterPresenter(mContext, this);
        }
        mDefaultFilterPresenter.contract("/index.php?g=App&m=Index&a=getJoborder", false, null, "get");

        //高级筛选
        if (mHighFilterPresenter == null) {
            mHighFilterPresenter = new HighFilterPresenter(mContext, this);
        }
        mHighFilterPresenter.contract("/index.php?g=App&m=Index&a=getHighLevel", false, null, "get");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_job;
    }

    @Override
    protected void initViews() {
        mTitle.setText("工作");
        mBack.setVisibility(View.GONE);
        // Created only once, so the same map survives when the views are set up again.
        if (params == null) {
            params = new HashMap<>();
        }
        initClick();
    }

    private void initClick() {
        mAllLayout.setOnClickListener(this);
        mDefaultLayout.setOnClickListener(this);
        mFiltrateLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The three filter lists are replaced with empty ones each time this runs, which drops
        // earlier menus and selections. jobList is kept if it already exists.
        initJobList();
        filterList = new ArrayList<>();
        allFilterList = new ArrayList<>();
        defaultFilterList = new ArrayList<>();
        highFilterList = new ArrayList<>();
        initPopWindow();
    }

    /**
     * Binds the adapter and the pull-down and load-more listeners; the listeners use
     * mLoadMorePresenter, which getJobList creates.
     */
    private void initJobList() {
        if (jobList == null) {
            jobList = new ArrayList<>();
        }
        jobAdapter = new JobListAdapter(R.layout.item_job, jobList, mContext);
        // The empty view shows whenever jobList has no items, for example after a refresh returns
        // no data.
        jobAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(jobAdapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();//恢复加载更多
                }
                // The page must be reset before setJobListParams runs, because that method copies
                // the current page into params.
                page = Constants.PAGE;
                setJobListParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the params are built so the request asks for the next page; a
                // failed reply lowers it again so the same page is retried.
                page++;
                setJobListParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
            }
        });
    }

    private void getJobList() {
        setJobListParams();
        // Created lazily on the first fetch; the refresh and load-more listeners depend on this
        // having happened.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }
        mLoadMorePresenter.initData("/index.php?g=App&m=Job&a=getJobList", false, params, "get");
    }

    /**
     * Builds the query from every selected option: the key is the group's field and the value is
     * the option's id. Because HashMap.put overwrites, the last selected option wins within a
     * group, and a later list wins over an earlier one for the same field. For example, a catid
     * group with option id 5 selected gives catid=5, then city, page and pagesize are added.
     */
    private void setJobListParams() {
        params.clear();
        for (int i = 0; i < allFilterList.size(); i++) {
            for (int j = 0; j < allFilterList.get(i).getData().size(); j++) {
                if (allFilterList.get(i).getData().get(j).isSelect()) {
                    params.put(allFilterList.get(i).getField(),
                            allFilterList.get(i).getData().get(j).getId());
                }
            }
        }
        for (int i = 0; i < defaultFilterList.size(); i++) {
            for (int j = 0; j < defaultFilterList.get(i).getData().size(); j++) {
                if (defaultFilterList.get(i).getData().get(j).isSelect()) {
                    params.put(defaultFilterList.get(i).getField(),
                            defaultFilterList.get(i).getData().get(j).getId());
                }
            }
        }
        for (int i = 0; i < highFilterList.size(); i++) {
            for (int j = 0; j < highFilterList.get(i).getData().size(); j++) {
                if (highFilterList.get(i).getData().get(j).isSelect()) {
                    params.put(highFilterList.get(i).getField(),
                            highFilterList.get(i).getData().get(j).getId());
                }
            }
        }
        // These three are put last, so they overwrite any filter field that has the same name.
        params.put("city", AppInfo.getInstance(mContext).getDefaultLocationId());
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights its own tab, resets the other two, shows that menu's groups in
        // the popup and opens it.
        switch (v.getId()) {
            case R.id.all_layout:
                mArrowAll.setImageResource(R.mipmap.icon_solid_arrow_down_blue);
                mArrowDefault.setImageResource(R.mipmap.icon_solid_arrow_down);
                mArrowFilter.setImageResource(R.mipmap.icon_solid_arrow_down);
                mTextAll.setTextColor(mResources.getColor(R.color.main_selected));
                mTextDefault.setTextColor(mResources.getColor(R.color.black_3));
                mTextFilter.setTextColor(mResources.getColor(R.color.black_3));
                // clear plus addAll copies references, so filterList stays the same list object
                // the popup adapter was built with, and notifyDataSetChanged picks up the new
                // contents.
                filterList.clear();
                filterList.addAll(allFilterList);
                mFilterAdapter.notifyDataSetChanged();
                showPopWindow();
                break;
            case R.id.default_layout:
                mArrowAll.setImageResource(R.mipmap.icon_solid_arrow_down);
                mArrowDefault.setImageResource(R.mipmap.icon_solid_arrow_down_blue);
                mArrowFilter.setImageResource(R.mipmap.icon_solid_arrow_down);
                mTextAll.setTextColor(mResources.getColor(R.color.black_3));
                mTextDefault.setTextColor(mResources.getColor(R.color.main_selected));
                mTextFilter.setTextColor(mResources.getColor(R.color.black_3));
                filterList.clear();
                filterList.addAll(defaultFilterList);
                mFilterAdapter.notifyDataSetChanged();
                showPopWindow();
                break;
            case R.id.filtrate_layout:
                mArrowAll.setImageResource(R.mipmap.icon_solid_arrow_down);
                mArrowDefault.setImageResource(R.mipmap.icon_solid_arrow_down);
                mArrowFilter.setImageResource(R.mipmap.icon_solid_arrow_down_blue);
                mTextAll.setTextColor(mResources.getColor(R.color.black_3));
                mTextDefault.setTextColor(mResources.getColor(R.color.black_3));
                mTextFilter.setTextColor(mResources.getColor(R.color.main_selected));
                filterList.clear();
                filterList.addAll(highFilterList);
                mFilterAdapter.notifyDataSetChanged();
                showPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化popWindow
     */
    private void initPopWindow() {
        // The popup is built once, and the null check keeps it from being built again. The child
        // view callback wires the group list, the reset, confirm and close buttons, and creates
        // mFilterAdapter.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(R.layout.view_popup_filter)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setBackGroundLevel(1f)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recyclerView = view.findViewById(R.id.recycle);
                            TextView resetView = view.findViewById(R.id.reset);
                            View backCloseView = view.findViewById(R.id.back_close);
                            TextView sureView = view.findViewById(R.id.sure);

                            // The instanceof test also rejects a null result from findViewById.
                            if (recyclerView instanceof RecyclerView) {
                                //筛选适配器
                                mFilterAdapter = new FilterAdapter(mContext, filterList, R.layout.item_filter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                recyclerView.setAdapter(mFilterAdapter);
                            }
                            //重置
                            resetView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clears selections only in the groups currently shown, which
                                    // is the open tab's menu. Selections in the other two menus
                                    // stay, and nothing is fetched until confirm.
                                    for (int i = 0; i < filterList.size(); i++) {
                                        for (int j = 0; j < filterList.get(i).getData().size(); j++) {
                                            filterList.get(i).getData().get(j).setSelect(false);
                                        }
                                    }
                                    mFilterAdapter.notifyDataSetChanged();
                                }
                            });

                            //确定
                            sureView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirm rebuilds the query with the same rules as
                                    // setJobListParams, but resets page to 1 and load-more first so
                                    // the filtered list starts from its first page.
                                    params.clear();
                                    // The page is reset before it is written into params below, so
                                    // the filtered list starts again from its first page.
                                    page = Constants.PAGE;
                                    mRefreshLayout.resetNoMoreData();
                                    for (int i = 0; i < allFilterList.size(); i++) {
                                        for (int j = 0; j < allFilterList.get(i).getData().size(); j++) {
                                            if (allFilterList.get(i).getData().get(j).isSelect()) {
                                                params.put(allFilterList.get(i).getField(), allFilterList.get(i).getData().get(j).getId());
                                            }
                                        }
                                    }
                                    for (int i = 0; i < defaultFilterList.size(); i++) {
                                        for (int j = 0; j < defaultFilterList.get(i).getData().size(); j++) {
                                            if (defaultFilterList.get(i).getData().get(j).isSelect()) {
                                                params.put(defaultFilterList.get(i).getField(), defaultFilterList.get(i).getData().get(j).getId());
                                            }
                                        }
                                    }
                                    for (int i = 0; i < highFilterList.size(); i++) {
                                        for (int j = 0; j < highFilterList.get(i).getData().size(); j++) {
                                            if (highFilterList.get(i).getData().get(j).isSelect()) {
                                                params.put(highFilterList.get(i).getField(), highFilterList.get(i).getData().get(j).getId());
                                            }
                                        }
                                    }
                                    params.put("city", AppInfo.getInstance(mContext).getDefaultLocationId());
                                    params.put("page", "" + page);
                                    params.put("pagesize", "" + pageSize);
                                    // The reply replaces the list in the same way as a pull-down
                                    // refresh.
                                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Job&a=getJobList", true, params, "get");
                                    // The tab arrows and colours are restored only on this path;
                                    // closing with the back button leaves the last tab
                                    // highlighted.
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                        mArrowAll.setImageResource(R.mipmap.icon_solid_arrow_down);
                                        mArrowDefault.setImageResource(R.mipmap.icon_solid_arrow_down);
                                        mArrowFilter.setImageResource(R.mipmap.icon_solid_arrow_down);
                                        mTextAll.setTextColor(mResources.getColor(R.color.black_3));
                                        mTextDefault.setTextColor(mResources.getColor(R.color.black_3));
                                        mTextFilter.setTextColor(mResources.getColor(R.color.black_3));
                                    }
                                }
                            });
                            //关闭
                            backCloseView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closes without fetching. Any options picked stay marked on
                                    // the shared objects and take effect on the next request, such
                                    // as a refresh, a load-more or the page becoming visible
                                    // again.
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(false)
                    .create();
        }
    }

    /**
     * 显示popWindow
     */
    private void showPopWindow() {
        // Relies on initPopWindow having run in initData. When the popup is already open, a tab
        // click still swaps its contents, because onClick notifies the adapter first.
        if (!popupWindow.isShowing()) {
            //相对于控件位置
            popupWindow.showAsDropDown(mLineLayout);
        }
    }

    @Override
    public void showAllFilter(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                ArrayList<FilterBean.DataBean> dataBeans;
                Object data = object.get("data");
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<FilterBean.DataBean>>() {
                }.getType();
                dataBeans = gson.fromJson(data.toString(), type);
                FilterBean filterBean = new FilterBean();
                filterBean.setData(dataBeans);
                filterBean.setTitle("全部兼职");
                filterBean.setField("catid");
                // Replacing the group drops any category selection made before.
                allFilterList.clear();
                allFilterList.add(filterBean);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showDefaultFilter(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                ArrayList<FilterBean.DataBean> dataBeans;
                Object data = object.get("data");
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<FilterBean.DataBean>>() {
                }.getType();
                dataBeans = gson.fromJson(data.toString(), type);
                FilterBean filterBean = new FilterBean();
                filterBean.setData(dataBeans);
                filterBean.setTitle("默认排序");
                filterBean.setField("orders");
                defaultFilterList.clear();
                defaultFilterList.add(filterBean);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showHighFilter(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                List<FilterBean> filterBeans;
                Object data = object.get("data");
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<FilterBean>>() {
                }.getType();
                filterBeans = gson.fromJson(data.toString(), type);
                highFilterList.clear();
                highFilterList.addAll(filterBeans);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showInitData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                List<JobBean> beans;
                Object data = object.get("data");
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<JobBean>>() {
                }.getType();
                beans = gson.fromJson(data.toString(), type);
                if (beans != null) {
                    jobList.clear();
                    jobList.addAll(beans);
                    jobAdapter.notifyDataSetChanged();
                    // A short page means the server has nothing further. For example, if pageSize
                    // were 10 and 7 jobs came back, load-more is switched off until the next
                    // reset.
                    if (beans.size() < pageSize && mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(true);//数据全部加载完毕,将不能再次触发加载功能
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showRefreshData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                List<JobBean> beans;
                Object data = object.get("data");
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list is empty now.
                    jobList.clear();
                    jobAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<JobBean>>() {
                }.getType();
                beans = gson.fromJson(data.toString(), type);
                if (beans != null) {
                    jobList.clear();
                    jobList.addAll(beans);
                    jobAdapter.notifyDataSetChanged();
                    // The same short-page rule as the first load. The refresh indicator is also
                    // closed, and it must be closed on every path or it keeps spinning.
                    if (beans.size() < pageSize) {
                        //结束刷新,结束刷新并标记没有更多数据
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();//结束刷新
                        }
                    }
                }
            } else {
                mRefreshLayout.finishRefresh(false);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            mRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoadData(JSONObject object) {
        try {
            if ("0".equals(object.get("errcode").toString())) {
                List<JobBean> beans;
                Object data = object.get("data");
                if (data == null || "".equals(data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<JobBean>>() {
                }.getType();
                beans = gson.fromJson(data.toString(), type);
                if (beans != null) {
                    jobList.addAll(beans);
                    jobAdapter.notifyDataSetChanged();
                    if (beans.size() < pageSize) {
                        //结束加载并标记没有更多数据
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();//结束加载
                        }
                    }
                }
            } else {
                page--; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Matches the rollback above, so a JSONException does not skip a page.
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 过滤适配器
     */
    public class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {
        private Context mContext;

        public FilterAdapter(Context context, List<FilterBean> list, int resId) {
            super(resId, list);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterBean item) {
            TextView title = helper.getView(R.id.title);
            RecyclerView recyclerView = helper.getView(R.id.recycle);
            if (title != null) {
                title.setText("" + item.getTitle());
            }
            if (recyclerView instanceof RecyclerView) {
                // A fresh child adapter is made on every bind. It gets the row's position so its
                // clicks can find the same group in filterList.
                FilterChildAdapter adapter = new FilterChildAdapter(mContext, item.getData(),
                        R.layout.item_filter_text, helper.getLayoutPosition());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * 过滤子项适配器
     */
    public class FilterChildAdapter extends BaseQuickAdapter<FilterBean.DataBean, BaseViewHolder> {
        private Context mContext;
        /**
         * position is the index in filterList of the group whose options this adapter shows.
         */
        private int position;

        public FilterChildAdapter(Context context, List<FilterBean.DataBean> list,
                                  int resId, int position) {
            super(resId, list);
            this.mContext = context;
            this.position = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final FilterBean.DataBean item) {
            TextView textView = helper.getView(R.id.text);
            if (textView instanceof TextView) {
                textView.setText(item.getName() == null ? "" : item.getName());
                // Selected options get the filled blue style and white text, and the others the
                // outlined style, so the grid mirrors each option's isSelect flag.
                if (item.isSelect()) {
                    textView.setBackgroundResource(R.drawable.select_blue_3);
                    textView.setTextColor(mResources.getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.select_empty_white_3);
                    textView.setTextColor(mResources.getColor(R.color.black_3));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Makes each group single-choice by clearing every option in it before
                        // marking the tapped one. Tapping an option that is already selected keeps
                        // it selected; only the reset button clears a group.
                        for (int i = 0; i < filterList.get(position).getData().size(); i++) {
                            filterList.get(position).getData().get(i).setSelect(false);
                        }
                        item.setSelect(true);
                        // Redraws only this group's grid; the other rows and the job list are
                        // untouched until confirm.
                        FilterChildAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
