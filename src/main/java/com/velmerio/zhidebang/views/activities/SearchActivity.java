/*
 * Search page: shows job categories from the server in a four-column grid and opens
 * SearchListActivity for a typed keyword. A search starts from either the search button or the
 * keyboard's action key, and both paths reject empty input and send an empty catid. The category
 * list is loaded once in initData, and the grid's adapter shares localList, so showData fills that
 * list in place and notifies the adapter.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.adapters.FilterChildAdapter;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.beans.JobClassBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity implements CommonUseContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.search_text)
    EditText mSearchText;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private HashMap<String, String> params;
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * replaced.
     */
    private List<JobClassBean> localList;
    private FilterChildAdapter mFilterChildAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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
        if (params == null) params = new HashMap<>();
        params.clear();
        // The map holds only the default location id under "city".
        params.put("city", AppInfo.getInstance(mContext).getDefaultLocationId());
        localList = new ArrayList<>();
        mFilterChildAdapter = new FilterChildAdapter(mContext, localList, R.layout.item_filter_text);
        // Four category cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(mFilterChildAdapter);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces alone count as empty, so a blank search shows a toast and launches
                // nothing.
                if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, SearchListActivity.class);
                intent.putExtra("catid", "");
                // The search page sends the untrimmed text as keywords, with an empty catid.
                intent.putExtra("keywords", "" + mSearchText.getText());
                mContext.startActivity(intent);
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is also accepted; it is the id reported when the action
                // carries no specific IME action, for example an Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String ks = mSearchText.getText().toString().trim();
                    if (ks == null || "".equals(ks)) {
                        Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the action, so the keyboard stays open for the
                        // user to type a keyword.
                        return true;
                    } else {
                        Intent intent = new Intent(mContext, SearchListActivity.class);
                        intent.putExtra("catid", "");
                        intent.putExtra("keywords", "" + mSearchText.getText());
                        mContext.startActivity(intent);
                        // Returning false leaves the action to the editor's default handling after
                        // the list page is launched.
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        // The category response arrives in showData.
        mCommonUsePresenter.contract("/index.php?g=App&m=Index&a=getCate", false, null, "get");
        // Both pull-to-refresh and load-more are turned off because the category list is loaded
        // only once.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showData(JSONObject data) {
        try {
            if ("0".equals(data.get("errcode").toString())) {
                Object object = data.get("data");
                // A "data" value of "" leaves the grid unchanged.
                if (object != null && !"".equals(object)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<JobClassBean>>() {
                    }.getType();
                    List<JobClassBean> list = gson.fromJson(object.toString(), listType);
                    // Refilling the shared list in place and then notifying makes the grid show
                    // the new categories.
                    localList.clear();
                    localList.addAll(list);
                    mFilterChildAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
