/*
 * Shows the user's collected jobs as a paged list. Each resume fetches the first page,
 * pull-to-refresh fetches it again, and load-more asks for the next page, all through a
 * LoadMorePresenter. Before each request, setParams rebuilds the shared params map. Replies arrive
 * as JSON in the three LoadMoreContract.View callbacks, which parse the data array into
 * CollectBean objects and either replace or extend localList, the list behind CollectAdapter. The
 * page counter and the refresh layout's no-more-data flag are the state that ties requests to
 * replies.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Context;
import android.content.Intent;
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
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.CollectBean;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements LoadMoreContract.View {

    /**
     * These four fields are set directly by CollectActivity_ViewBinding from the
     * view_recycle_toolbar layout, so they must stay non-private.
     */
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadMorePresenter mLoadMorePresenter;
    private HashMap<String,String> params;
    /**
     * Page number of the latest request: reset to Constants.PAGE for first-page loads, raised
     * before a load-more and lowered again when that load fails.
     */
    private int page=Constants.PAGE;
    private int pageSize=Constants.PAGE_SIZE;
    /**
     * Created once in initView and only changed in place (clear/addAll), so the adapter, which
     * holds this same list, sees every change after notifyDataSetChanged.
     */
    private List<CollectBean> localList;
    private CollectAdapter mCollectAdapter;
    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("我的收藏");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (params==null){
            params=new HashMap<>();
        }

        localList=new ArrayList<>();

        // The adapter gets localList itself, not a copy, so the callbacks below update the list
        // just by changing localList.
        mCollectAdapter=new CollectAdapter(mContext,localList,R.layout.item_job);
        mCollectAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mCollectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // onResume calls this presenter without a null check, so initData has to run before the
        // first onResume.
        if (mLoadMorePresenter==null){
            mLoadMorePresenter=new LoadMorePresenter(mContext,this);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, dropping any pages loaded so
                // far.
                page=Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=User&a=getCollectJob",false,params,"get");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; showLoadData lowers it again if the reply
                // fails.
                page++;
                setParams();
                mLoadMorePresenter.loadData("/index.php?g=App&m=User&a=getCollectJob",false,params,"get");
            }
        });
    }

    /**
     * Clears the map first so no key from an earlier request stays in it, then writes page and
     * page size as strings.
     */
    private void setParams(){
        params.clear();
        params.put("page",page+"");
        params.put("pagesize",pageSize+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns load-more back on in case an earlier reply marked the end of the list.
        if (mRefreshLayout!=null){
            mRefreshLayout.resetNoMoreData();
        }
        page=Constants.PAGE;
        setParams();
        // The first page is refetched on every resume, for example when coming back from
        // JobDetailsActivity.
        mLoadMorePresenter.initData("/index.php?g=App&m=User&a=getCollectJob",false,params,"get");
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // errcode is compared through toString, so both a numeric 0 and the string "0" count
            // as success; other codes change nothing here.
            if ("0".equals(jsonObject.get("errcode").toString())){
                Object o = jsonObject.get("data");
                // The server may send data as an empty string instead of an array: nothing is saved.
                if (o==null || "".equals(o)){
                    localList.clear();
                    mCollectAdapter.notifyDataSetChanged();
                    return;
                }

                Gson gson=new Gson();
                Type type=new TypeToken<ArrayList<CollectBean>>(){}.getType();
                // Gson parses the data value's JSON text into an ArrayList of CollectBean.
                List<CollectBean> list=gson.fromJson(o.toString(),type);
                if (list!=null){
                    if (localList.size()>0){
                        localList.clear();
                    }
                    localList.addAll(list);
                    mCollectAdapter.notifyDataSetChanged();

                    // A short page marks the end: with pageSize 10, a reply of 7 jobs (7 < 10)
                    // sets no-more-data; exactly 10 keeps load-more on, even if the next page is
                    // empty.
                    if (list.size()<pageSize){
                        if (mRefreshLayout!=null){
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
            if ("0".equals(jsonObject.get("errcode").toString())){
                Object o = jsonObject.get("data");
                // An empty refresh clears the list and ends the spinner in the no-more-data state.
                if (o==null || "".equals(o)){
                    localList.clear();
                    mCollectAdapter.notifyDataSetChanged();
                    if (mRefreshLayout!=null){
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    return;
                }

                Gson gson=new Gson();
                Type type=new TypeToken<ArrayList<CollectBean>>(){}.getType();
                List<CollectBean> list=gson.fromJson(o.toString(),type);

                if (list!=null){
                    // A refresh replaces the whole list, unlike load-more, which appends.
                    localList.clear();
                    localList.addAll(list);
                    mCollectAdapter.notifyDataSetChanged();

                    if (list.size()<pageSize){
                        if (mRefreshLayout!=null){
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    }else {
                        if (mRefreshLayout!=null){
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }
            }else {
                // A non-zero errcode ends the refresh as failed and leaves the current list shown.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (mRefreshLayout!=null){
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void showLoadData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())){
                Object o = jsonObject.get("data");
                // An empty load-more keeps the list as it is and only marks the end.
                if (o==null || "".equals(o)){
                    if (mRefreshLayout!=null){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }

                Gson gson=new Gson();
                Type type=new TypeToken<ArrayList<CollectBean>>(){}.getType();
                List<CollectBean> list=gson.fromJson(o.toString(),type);
                if (list!=null){
                    // Appends the new page after the rows already shown.
                    localList.addAll(list);
                    mCollectAdapter.notifyDataSetChanged();

                    if (list.size()<pageSize){
                        if (mRefreshLayout!=null){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        if (mRefreshLayout!=null){
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }else {
                page--; // the same page again on the next load-more
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors roll back too: if page went from 2 to 3 and the reply fails, it returns
            // to 2, so the next swipe asks for page 3 again.
            page--;
            if (mRefreshLayout!=null){
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Renders each CollectBean as an item_job row.
     */
    private class CollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder>{

        private Context mContext;
        public CollectAdapter(Context context,List<CollectBean> data,int layoutRes) {
            super(layoutRes, data);
            mContext=context;
        }

        /**
         * Fills one row: null title, dates, views or zone name become empty text, and the pay line
         * is built as price + "元/" + unit.
         */
        @Override
        protected void convert(BaseViewHolder holder, final CollectBean item) {
            LinearLayout layout=holder.getView(R.id.layout);
            TextView mJobName=holder.getView(R.id.job_name);//职位名称
            TextView mMoneyDay=holder.getView(R.id.money_day);//薪资
            TextView mTime=holder.getView(R.id.time);//工作日期
            TextView mLookedNum=holder.getView(R.id.looked_num);//浏览人数
            TextView mLocation=holder.getView(R.id.location);//位置
            RecyclerView mRecycle=holder.getView(R.id.recycle);

            if (layout!=null){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens JobDetailsActivity with the job's jid as an extra, started
                        // from the context given to the adapter.
                        Intent intent=new Intent(mContext,JobDetailsActivity.class);
                        intent.putExtra("jid",item.getJid());
                        mContext.startActivity(intent);
                    }
                });
            }

            if (mJobName!=null){
                mJobName.setText(item.getTitle()==null?"":item.getTitle());
            }

            if (mMoneyDay!=null){
                mMoneyDay.setText(item.getJob_price()+"元/"+item.getJob_price_unit());
            }

            if (mTime!=null){
                mTime.setText(item.getWorkdates()==null?"":item.getWorkdates());
            }

            if (mLookedNum!=null){
                mLookedNum.setText(item.getViews()==null?"":item.getViews());
            }

            if (mLocation!=null){
                mLocation.setText(item.getZone_name()==null?"":item.getZone_name());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the back, title, recycle and refreshLayout ids bound above.
        return R.layout.view_recycle_toolbar;
    }
}
