/*
 * Shows the merchant's message list with pull-to-refresh and paging, and lets the user mark one
 * message or all of them as read. initViews builds the adapter over localList, and the list
 * callbacks showInitData, showRefreshData and showLoadData edit that list in place before
 * notifying the adapter. initData asks LoadMorePresenter for the first page; refresh and load-more
 * then move page up or back to the start. Marking everything read goes through CommonUsePresenter,
 * and on success showData reloads the first page, as an EventMessageRefresh on the EventBus also
 * does. Every request shares one params map, so each list request rebuilds it with setParams just
 * before sending.
 */
package com.velmerio.zhidebang.views.fragments;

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
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Constants;
import com.velmerio.zhidebang.beans.MessageBean;
import com.velmerio.zhidebang.beans.eventbus.EventMessageRefresh;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.views.activities_mer.JobApplyActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements LoadMoreContract.View, CommonUseContract.View {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built over localList; every callback edits localList and then calls notifyDataSetChanged on
     * this adapter.
     */
    private MessageAdapter mMyAdapter;
    private List<MessageBean> localList;
    /**
     * Shared by list requests, the mark-all-read button and row clicks; each of them clears the
     * map before filling it, so a request never carries keys left by another.
     */
    private HashMap<String, String> params;
    private LoadMorePresenter mLoadMorePresenter;
    private CommonUsePresenter mCommonUsePresenter;

    /**
     * page is the page last requested: refresh and events reset it to Constants.PAGE, load-more
     * raises it before sending.
     */
    private int page = Constants.PAGE, pageSize = Constants.PAGE_SIZE;

    @Override
    protected int getContentViewLayout() {
        return R.layout.view_recycle_toolbar_merchant;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onMoonEvent receives events only
        // between those two calls.
        EventBus.getDefault().register(this);

        mTitle.setText("消息");
        mRightText.setText("全部已读");
        mRightText.setVisibility(View.VISIBLE);

        if (params == null) {
            params = new HashMap<>();
        }

        if (localList == null) {
            localList = new ArrayList<>();
        }

        mMyAdapter = new MessageAdapter(mContext, localList, R.layout.item_message);
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(mMyAdapter);

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the shared map with the mark-all-read argument; the next list request
                // rebuilds it. The presenter is made on the first tap and reused, with this
                // fragment as its view, so its reply arrives at showData.
                params.clear();
                params.put("deal_type", "1");
                if (mCommonUsePresenter == null) {
                    mCommonUsePresenter = new CommonUsePresenter(mContext, MessageFragment.this);
                }
                mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=dealMsgRead", true, params, "get");
            }
        });
    }

    private void setParams() {
        // Clearing drops any mes_id or deal_type left by a read request before page and pagesize
        // are added as text.
        params.clear();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
    }

    @Override
    protected void initData() {
        // Needs initViews to have run first, because setParams and the callbacks use params,
        // localList and mMyAdapter created there.
        if (mLoadMorePresenter == null) {
            mLoadMorePresenter = new LoadMorePresenter(mContext, this);
        }

        setParams();
        mLoadMorePresenter.initData("/index.php?g=App&m=Business&a=getMsgList", false, params, "get");

        // Pull-to-refresh starts again from the first page and clears the no-more-data state so
        // load-more works again; without a presenter it only ends the animation after 2000 ms.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                if (mLoadMorePresenter != null) {
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getMsgList", false, params, "get");
                } else {
                    refreshlayout.finishRefresh(2000);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request and lowered again by showLoadData on failure: if page
                // is 3, load-more asks for 4, and after a failed reply page is back at 3, so the
                // next try asks for 4 again.
                page += 1;
                setParams();
                if (mLoadMorePresenter != null) {
                    mLoadMorePresenter.loadData("/index.php?g=App&m=Business&a=getMsgList", false, params, "get");
                } else {
                    refreshlayout.finishLoadMore(2000);
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches the refresh layout, and repeats the
     * pull-to-refresh steps so any posted EventMessageRefresh reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventMessageRefresh event) {
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
        page = Constants.PAGE;
        setParams();
        if (mLoadMorePresenter != null) {
            mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getMsgList", false, params, "get");
        } else {
            mRefreshLayout.finishRefresh(2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showInitData(JSONObject jsonObject) {
        try {
            // toString() makes a numeric 0 and the string "0" both count as success here and in
            // the other callbacks.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // A data value of empty string means no messages; the method returns and leaves
                // the list and refresh layout as they were.
                if (data == null || "".equals(data)) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MessageBean>>() {
                }.getType();
                List<MessageBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // The first page replaces whatever the list held before.
                    if (localList.size() > 0) {
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize is the last one: with a page size of 10, a
                    // reply of 7 items turns load-more off.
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
                if (data == null || "".equals(data)) {
                    // Nothing on page 1: the list is empty now.
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MessageBean>>() {
                }.getType();
                List<MessageBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    // A short page ends the refresh and marks that there is no more data; a full
                    // page ends it normally so load-more stays on.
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
                // A non-zero errcode ends the refresh as failed and keeps the old rows on screen.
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
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Object data = jsonObject.get("data");
                // An empty page marks the end of the list; page keeps its raised value here.
                if (data == null || "".equals(data)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MessageBean>>() {
                }.getType();
                List<MessageBean> list = gson.fromJson(data.toString(), type);
                if (list != null) {
                    // Appends to the rows already shown instead of replacing them.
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
                // Like the exception branch below, this keeps page pointing at the last page that
                // did load.
                page -= 1; // the same page again on the next load-more
                mRefreshLayout.finishLoadMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page -= 1;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                if (mLoadMorePresenter != null) {
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=Business&a=getMsgList", false, params, "get");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, not static, so it uses the fragment's params map and mResources; it is also its own
     * CommonUseContract.View for the read request sent from a row.
     */
    public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements CommonUseContract.View {
        /**
         * Set from the constructor argument and used in place of the fragment's mContext inside
         * the adapter.
         */
        private Context mContext;

        public MessageAdapter(Context mContext, List<MessageBean> localList, int layoutResId) {
            super(layoutResId, localList);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MessageBean fromServiceBean) {
            LinearLayout layout = baseViewHolder.getView(R.id.layout);
            TextView message_title = baseViewHolder.getView(R.id.message_title);
            ImageView unread = baseViewHolder.getView(R.id.unread);
            TextView time = baseViewHolder.getView(R.id.time);
            TextView desc = baseViewHolder.getView(R.id.desc);
            if (layout != null) {
                // A new listener is set on every bind so it captures the bean now shown in this
                // row.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only skip_type "1" opens a screen, JobApplyActivity with other_id as
                        // jid; every tap still marks the message read.
                        if ("1".equals(fromServiceBean.getSkip_type())) {
                            Intent intent = new Intent(mContext, JobApplyActivity.class);
                            intent.putExtra("jid", "" + fromServiceBean.getOther_id());
                            mContext.startActivity(intent);
                        }

                        // The local flag changes at once; the row shows it when redrawn, as
                        // showData does after a successful reply.
                        fromServiceBean.setIsread("1");

                        params.clear();
                        params.put("mes_id", "" + fromServiceBean.getMes_id());
                        params.put("deal_type", "0");
                        // A new presenter per tap with the adapter as view, so the reply reaches
                        // MessageAdapter.showData rather than the fragment's showData.
                        CommonUsePresenter commonPresenter = new CommonUsePresenter(mContext, MessageAdapter.this);
                        commonPresenter.contract("/index.php?g=App&m=Business&a=dealMsgRead", false, params, "get");
                    }
                });
            }
            if (unread != null && message_title != null) {
                message_title.setText("" + fromServiceBean.getTitle());
                // Only the values "0" and "1" are handled: "0" shows the unread dot in black_3,
                // "1" hides it and uses black_6.
                if ("0".equals(fromServiceBean.getIsread())) {
                    unread.setVisibility(View.VISIBLE);
                    message_title.setTextColor(mResources.getColor(R.color.black_3));
                } else if ("1".equals(fromServiceBean.getIsread())) {
                    unread.setVisibility(View.GONE);
                    message_title.setTextColor(mResources.getColor(R.color.black_6));
                }
            }
            if (time != null) {
                time.setText("" + fromServiceBean.getMes_addtime());
            }
            if (desc != null) {
                desc.setText("" + fromServiceBean.getMes_content());
            }
        }

        @Override
        public void showData(JSONObject jsonObject) {
            try {
                if ("0".equals(jsonObject.get("errcode").toString())) {
                    // Redraws every row so one just marked read loses its dot.
                    notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
