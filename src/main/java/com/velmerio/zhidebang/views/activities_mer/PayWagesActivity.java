/*
 * Lets a merchant pick one job from a drop-down, load the paged attendance records for that job,
 * select records and, after a confirmation screen, post the selected sid values to the payoff
 * endpoint and reload the list. initData asks CommonUsePresenter for the job list, which fills
 * typeList through showData. Tapping a job in the popup sets mJid and starts the first page
 * through LoadMorePresenter; pull-to-refresh and load-more reuse the same endpoint and land in
 * showRefreshData and showLoadData. The row taps and the select-all toggle keep chooseNum and
 * isChooseAll in step with the choose flags in localList. The "add" button builds sids and opens
 * SureCancelDialog for a result, and onActivityResult posts the payoff through
 * CommonUseTwoPresenter, whose answer in showDataTwo triggers a fresh reload.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.velmerio.zhidebang.beans.ChooseJobTypeBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.CommonUseTwoContract;
import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.CommonUseTwoPresenter;
import com.velmerio.zhidebang.presenters.LoadMorePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.utils.map.ToastUtil;
import com.velmerio.zhidebang.views.dialogs.PayWagesStatisticsDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;
import com.velmerio.zhidebang.views.popwindow.CommonPopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for three presenters. Job-list, paged-list and payoff responses all come back
 * as JSONObject callbacks with an "errcode" field, where "0" marks success.
 */
public class PayWagesActivity extends BaseMerchantActivity implements LoadMoreContract.View ,
        CommonUseContract.View ,View.OnClickListener ,CommonUseTwoContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //加载更多
    private LoadMorePresenter mLoadMorePresenter;
    /**
     * Created once in initData and used only for the job-list request.
     */
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * One request map shared by every call. setParams rebuilds it for the list requests, and
     * onActivityResult refills it for the payoff. Both clear it first, so "jid"/"page" keys never
     * ride along with "sids"/"payment" or the other way round.
     */
    private HashMap<String ,String>params;
    //未发放工作列表
    private List<AttendanceBean>localList;
    //工作列表
    private List<ChooseJobTypeBean>typeList;
    private MyAdapter mMyAdapter;
    private TypeAdapter mTypeAdapter;
    /**
     * Page sent with list requests. It goes back to Constants.PAGE on a job pick, a refresh or
     * after a payoff. It is raised before a load-more and lowered again if that load fails, so a
     * retry asks for the same page.
     */
    private int page = Constants.PAGE ;
    private int pageSize = Constants.PAGE_SIZE ;
    /**
     * Built on the first showWindow call and reused afterwards, so the popup's list and adapter
     * are set up only once.
     */
    private CommonPopupWindow popupWindow;
    @BindView(R.id.choose_job)
    LinearLayout mChooseJob;
    @BindView(R.id.line)
    View line;
    /**
     * True only while every row in localList is chosen. It drives the select-all icon and decides
     * whether the next toggle selects or clears all rows.
     */
    private boolean isChooseAll = false;
    @BindView(R.id.choose_all)
    ImageView mChooseAll;
    @BindView(R.id.all_choose)
    TextView mAllChoose;
    /**
     * Number of rows whose choose flag is set, shown in mChooseNum. It is set back to 0 whenever
     * the list is replaced, and "add" refuses to go on while it is 0.
     */
    private int chooseNum = 0;
    /**
     * Jid of the job picked in the popup. It stays null until a pick, and while it is empty,
     * refresh and load-more just stop their spinners.
     */
    private String mJid;
    @BindView(R.id.choose_num)
    TextView mChooseNum;
    @BindView(R.id.add)
    TextView mAdd;
    private CommonUseTwoPresenter mCommonUseTwoPresenter;
    /**
     * Selected sid values joined with commas, each followed by one, e.g. "12,15,". onClick builds
     * it before opening the dialog, and onActivityResult reads it after the dialog returns.
     */
    private String sids ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_wages;
    }

    /**
     * Sets the title and back button and attaches the list adapter with a divider. It also wires
     * the clicks. Both lists start empty and are filled later by the presenter callbacks.
     */
    @Override
    protected void initView() {
        super.initView();
        mTitle.setText("发放工资");
        mBack.setVisibility(View.VISIBLE);
        goActivity(PayWagesStatisticsDialog.class);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(params == null){
            params = new HashMap<>();
        }
        // The adapters keep these exact list objects, so the rest of the code changes them in
        // place with clear/addAll and then notifies, instead of assigning new lists.
        localList = new ArrayList<>();
        typeList = new ArrayList<>();
        mMyAdapter = new MyAdapter(mContext ,localList ,R.layout.item_pay_wages_job);
        // The empty view is what shows before any job is picked and whenever a job has no rows.
        mMyAdapter.setEmptyView(getEmptyView(mRecycle));
        LinearLayoutManager manager = new LinearLayoutManager(mContext) ;
        mRecycle.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext ,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext ,R.drawable.shape_custom_divider_10));
        mRecycle.addItemDecoration(decoration);
        mRecycle.setAdapter(mMyAdapter);
        mChooseJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow();
            }
        });

        // The select-all icon, its label and the "add" button all go to the switch in
        // onClick(View).
        mChooseAll.setOnClickListener(this);
        mAllChoose.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    /**
     * Creates the presenters, requests the job list and registers the refresh and load-more
     * listeners. The paged list itself is not requested here; it waits for a job pick.
     */
    @Override
    protected void initData() {
        super.initData();
        if(mLoadMorePresenter == null){
            mLoadMorePresenter = new LoadMorePresenter(mContext ,this);
        }
        if(mCommonUsePresenter == null){
            mCommonUsePresenter = new CommonUsePresenter(mContext ,this);
        }
        // Job-list request; the answer arrives in showData and feeds the popup.
        mCommonUsePresenter.contract("/index.php?g=App&m=AccountSalary&a=getTodoJobList" ,false ,null ,"get");
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(TextUtils.isEmpty(mJid)){
                    refreshLayout.finishRefresh();
                }else{
                    if(mRefreshLayout != null){
                        // A short page earlier may have switched load-more off; reset it so a full
                        // refreshed page can load more again.
                        mRefreshLayout.resetNoMoreData();
                    }
                    page = Constants.PAGE;
                    setParams();
                    mLoadMorePresenter.refreshData("/index.php?g=App&m=AccountSalary&a=getTodoPayofflist" ,false ,params ,"get");
                }

            }
        });

        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(TextUtils.isEmpty(mJid)){
                    refreshLayout.finishLoadMore();
                }else {
                    // Raised before the request so setParams sends the next page; showLoadData
                    // lowers it on failure.
                    page ++ ;
                    setParams();
                    mLoadMorePresenter.loadData("/index.php?g=App&m=AccountSalary&a=getTodoPayofflist" ,false ,params ,"get");
                }
            }
        });
    }

    /**
     * Rebuilds params for the paged list from mJid, page and pageSize. For example, jid "7", page
     * 2 and pageSize 10 give jid=7, page=2, pagesize=10. Clearing first drops any payoff keys left
     * from onActivityResult.
     */
    private void setParams(){
        params.clear();
        params.put("jid",mJid);
        params.put("page" ,page + "");
        params.put("pagesize" ,pageSize + "");
    }

    /**
     * Creates the popup once and shows it under the divider view "line" unless it is already open.
     * getChildView creates TypeAdapter only the first time; later calls just notify it, so
     * typeList changes appear.
     */
    private void showWindow(){
        if(popupWindow == null){
            popupWindow = new CommonPopupWindow
                    .Builder(mContext)
                    .setView(R.layout.view_pop_recycle)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setBackGroundLevel(1.0f)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
                            // The job list arrives in one response, so the popup's list has no
                            // paging or pull gestures.
                            refreshLayout.setEnableRefresh(false);
                            refreshLayout.setEnableLoadMore(false);
                            RecyclerView rv = view.findViewById(R.id.recycle);
                            if(mTypeAdapter == null){
                                mTypeAdapter = new TypeAdapter(mContext ,typeList ,R.layout.item_job_text);
                                mTypeAdapter.setEmptyView(getEmptyView(rv));
                                rv.setLayoutManager(new LinearLayoutManager(mContext));
                                rv.setAdapter(mTypeAdapter);
                            }
                            mTypeAdapter.notifyDataSetChanged();
                        }
                    })
                    .setOutsideTouchable(true)
                    .create();
        }
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(line);
        }
    }


    /**
     * Handles the first page after a job pick. It clears the selection, replaces localList and,
     * when fewer than pageSize rows arrive (e.g. 7 when pageSize is 10), marks no more data so
     * load-more stays off.
     */
    @Override
    public void showInitData(JSONObject json) {
        try{
            if("0".equals(json.get("errcode").toString())){
                Object obj = json.get("data");
                // An empty "data" means the picked job has nothing to pay: the list and selection
                // are emptied. A non-zero errcode leaves them untouched.
                if(obj == null || "".equals(obj)){
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken< ArrayList< AttendanceBean > >(){}.getType();
                // Gson needs the TypeToken to build a list of AttendanceBean instead of generic
                // maps.
                List<AttendanceBean>list = gson.fromJson(obj.toString() ,type);
                if(list != null){
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    if(localList.size() > 0){
                        localList.clear();
                    }
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    if(list.size() < pageSize){
                        if(mRefreshLayout != null){
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }

                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Same replacement and reset as showInitData, but every path must end the refresh animation.
     * This covers success, a short or empty page (finished with no more data), a non-zero errcode
     * and a JSON error (both finished with false).
     */
    @Override
    public void showRefreshData(JSONObject json) {
        try{
            if("0".equals(json.get("errcode").toString())){
                Object obj = json.get("data");
                if(obj == null || "".equals(obj)){
                    // Nothing left to pay for this job: the list and its selection are empty now.
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    mMyAdapter.notifyDataSetChanged();
                    if(mRefreshLayout != null){
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken< ArrayList< AttendanceBean > >(){}.getType();
                List<AttendanceBean>list = gson.fromJson(obj.toString() ,type);
                if(list != null){
                    chooseNum = 0;
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                    mChooseNum.setText("" + chooseNum);
                    localList.clear();
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    if(list.size() < pageSize){
                        if(mRefreshLayout != null){
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    }else {
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }
            }else if(mRefreshLayout != null){
                mRefreshLayout.finishRefresh(false);
            }
        }catch(JSONException e){
            e.printStackTrace();
            if(mRefreshLayout != null){
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * Appends the next page to localList. It leaves chooseNum and isChooseAll as they are. An
     * empty or short page ends load-more for good until a reset; a non-zero errcode or a JSON
     * error rolls page back.
     */
    @Override
    public void showLoadData(JSONObject json) {
        try{
            if("0".equals(json.get("errcode").toString())){
                Object obj = json.get("data");
                if(obj == null || "".equals(obj)){
                    if(mRefreshLayout != null){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken< ArrayList< AttendanceBean > >(){}.getType();
                List<AttendanceBean>list = gson.fromJson(obj.toString() ,type);
                if(list != null){
                    localList.addAll(list);
                    mMyAdapter.notifyDataSetChanged();
                    if(list.size() < pageSize){
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }else {
                page -- ; // the same page again on the next load-more
                if(mRefreshLayout != null){
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
            // Same rollback as the non-zero errcode branch above.
            page -- ;
            if(mRefreshLayout != null){
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Fills typeList for the popup. An empty "data" or a non-zero errcode keeps the previous job
     * list.
     */
    @Override
    public void showData(JSONObject json) {
        try{
            if("0".equals(json.get("errcode").toString())){
                Object obj = json.get("data");
                if(obj == null || "".equals(obj)){
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken< ArrayList< ChooseJobTypeBean > >(){}.getType();
                List<ChooseJobTypeBean>list = gson.fromJson(obj.toString() ,type);
                if(list != null){
                    if(typeList.size() > 0){
                        typeList.clear();
                    }
                    typeList.addAll(list);
                    // The popup may already be open on the old list.
                    if(mTypeAdapter != null){
                        mTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Handles the select-all icon and label, which share one case, and the "add" button.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.all_choose:
            case R.id.choose_all:
                if(localList.size() == 0 ){
                    Toast.makeText(mContext, "暂无工作", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count is rebuilt from 0. Clearing leaves it at 0, and selecting counts every
                // row, so a list of 5 rows ends at 5.
                chooseNum = 0;
                if(isChooseAll){
                    for(int i = 0 ; i < localList.size() ; i++){
                        localList.get(i).setChoose(false);
                    }
                    chooseNum = 0;
                    mChooseNum.setText("" + chooseNum);
                    isChooseAll = false;
                    mChooseAll.setImageResource(R.mipmap.icon_unselected);
                }else {
                    for(int i = 0 ; i < localList.size() ; i++){
                        localList.get(i).setChoose(true);
                        chooseNum ++ ;
                    }
                    mChooseNum.setText("" + chooseNum);
                    isChooseAll = true;
                    mChooseAll.setImageResource(R.mipmap.icon_selected);
                }
                mMyAdapter.notifyDataSetChanged();
                break;

            // Needs at least one chosen row. It collects the sid of each chosen row into sids,
            // then opens SureCancelDialog for a result with request code 1111; the payoff is sent
            // only from onActivityResult.
            case R.id.add:
                if(chooseNum <=0){
                    Toast.makeText(mContext, "请选择发放人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts empty so sids from an earlier attempt are not sent again.
                sids = "";
                for(int i = 0 ; i < localList.size() ; i++){
                    if(localList.get(i).isChoose()){
                        sids = sids + localList.get(i).getSid() + ",";
                    }
                }

                Intent intent = new Intent(mContext ,SureCancelDialog.class);
                intent.putExtra("title" ,"确认发放吗？");
                intent.putExtra("sure" ,"确认");
                intent.putExtra("cancel" ,"取消");
                startActivityForResult(intent ,1111);
                break;
        }
    }

    /**
     * Only request code 1111 coming back with result code 10086 sends the payoff; any other pair
     * does nothing and leaves the selection as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1111){
            if(resultCode == 10086){
                if(mCommonUseTwoPresenter == null){
                    mCommonUseTwoPresenter = new CommonUseTwoPresenter(mContext ,this);
                }
                // params is shared with the list requests; clearing drops jid and page so only
                // sids and payment are posted.
                params.clear();
                params.put("sids" ,sids);
                params.put("payment" ,"1");
                // The answer arrives in showDataTwo.
                mCommonUseTwoPresenter.contract("/index.php?g=App&m=AccountSalary&a=payoffSalary" ,true ,params ,"post");
            }
        }
    }

    /**
     * On errcode "0" it shows the server's "msg" and reloads the first page of the same job
     * through refreshData. showRefreshData then replaces the list and clears the selection. Any
     * other errcode leaves the screen unchanged.
     */
    @Override
    public void showDataTwo(JSONObject json) {
        try{
            if("0".equals(json.get("errcode").toString())){
                ToastUtil.show(mContext ,json.get("msg").toString());
                if(mRefreshLayout != null){
                    mRefreshLayout.resetNoMoreData();
                }
                page = Constants.PAGE;
                setParams();
                mLoadMorePresenter.refreshData("/index.php?g=App&m=AccountSalary&a=getTodoPayofflist" ,false ,params ,"get");
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }



    //未发放工作列表Adapter
    private class MyAdapter extends BaseQuickAdapter<AttendanceBean ,BaseViewHolder> {

        private Context mContext ;

        public MyAdapter(Context mContext ,List<AttendanceBean> localData ,int layoutResId) {
            super(layoutResId ,localData);
            this.mContext = mContext ;
        }


        /**
         * Binds one attendance row. The optional views are null-checked, and each bind attaches a
         * new click listener that toggles this item's choose flag.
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
            TextView signIn = helper.getView(R.id.sign_in_time);
            TextView signOut = helper.getView(R.id.sign_out_time);
            TextView attendance = helper.getView(R.id.attendance);

            if(choose != null){
                if(item.isChoose()){
                    choose.setImageResource(R.mipmap.icon_selected);
                }else {
                    choose.setImageResource(R.mipmap.icon_unselected);
                }
            }

            if(layout != null){
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is rebuilt over the whole localList on every tap rather than
                        // adding or subtracting one. For example, with 3 of 4 rows chosen, tapping
                        // the fourth gives 4, which equals the size, so select-all turns on.
                        chooseNum = 0;
                        if(item.isChoose()){
                            item.setChoose(false);
                            // Only this row's icon and the footer are updated; the adapter is not
                            // notified.
                            choose.setImageResource(R.mipmap.icon_unselected);
                        }else{
                            item.setChoose(true);
                            choose.setImageResource(R.mipmap.icon_selected);
                        }
                        for(int i = 0 ; i < localList.size() ; i++){
                            if(localList.get(i).isChoose()){
                                chooseNum ++ ;
                            }
                        }
                        if(chooseNum == localList.size()){
                            isChooseAll = true;
                            mChooseAll.setImageResource(R.mipmap.icon_selected);
                        }else{
                            isChooseAll = false;
                            mChooseAll.setImageResource(R.mipmap.icon_unselected);
                        }
                        mChooseNum.setText("" + chooseNum);
                    }
                });

            }


            if(name != null){
                name.setText(""+item.getLinkman());
            }
            if(sex != null){
                sex.setText("" + item.getSex());
            }
            if(phone != null){
                phone.setText(""+item.getLinktel());
            }
            if(signIn != null){
                signIn.setText("签到：" +item.getAdddate());
            }
            if(signOut != null){
                signOut.setText("签退：" +item.getOuttime());
            }
            if(attendance != null){
                // An empty worktime shows "未考勤". Otherwise hours and money are joined; for
                // example, worktime "8" and totalmoney "200" give "时长：8小时/工资：200元".
                if(TextUtils.isEmpty(item.getWorktime())){
                    attendance.setText("未考勤");
                }else {
                    attendance.setText("时长："+item.getWorktime() + "小时/工资：" + item.getTotalmoney() + "元");
                }

            }
            if(head != null){
                GlideUtil.setCircleImage(mContext, item.getHeadimgurl(), head);
            }
            if(verify != null){
                // Only cardcheck "1" and "2" set an icon; any other value skips both calls.
                if("1".equals(item.getCardcheck())){
                    GlideUtil.setImage(mContext ,R.mipmap.icon_unverified ,verify);
                }else if("2".equals(item.getCardcheck())){
                    GlideUtil.setImage(mContext ,R.mipmap.icon_verified ,verify);
                }
            }
        }
    }



    //工作列表Adapter
    private class TypeAdapter extends BaseQuickAdapter<ChooseJobTypeBean ,BaseViewHolder> {

        private Context mContext ;

        public TypeAdapter(Context mContext ,List<ChooseJobTypeBean> localData ,int layoutResId) {
            super(layoutResId ,localData);
            this.mContext = mContext ;
        }


        @Override
        protected void convert(BaseViewHolder helper, final ChooseJobTypeBean item) {
            TextView text = helper.getView(R.id.text);
            if(text != null){
                text.setText(item.getTitle() == null ? "" : item.getTitle());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a job sets mJid and restarts paging at Constants.PAGE. It
                        // requests the first page through initData, whose answer goes to
                        // showInitData, and then closes the popup.
                        mJid = item.getJid();
                        // The last job's short page must not keep load-more off for this one.
                        if(mRefreshLayout != null){
                            mRefreshLayout.resetNoMoreData();
                        }
                        page = Constants.PAGE;
                        setParams();
                        mLoadMorePresenter.initData("/index.php?g=App&m=AccountSalary&a=getTodoPayofflist" ,true ,params ,"get");
                        if(popupWindow != null){
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        }
    }
}
