/*
 * Shows each tag of a job as a single text item. JobListAdapter uses it as the horizontal tag list
 * inside its rows.
 */
package com.velmerio.zhidebang.adapters;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.beans.JobBean;

import java.util.List;

public class RewardAdapter extends BaseQuickAdapter<JobBean.TagBean,BaseViewHolder> {


    private Context mContext;

    public RewardAdapter(int layoutResId, List<JobBean.TagBean> data, Context context ){
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean.TagBean item) {

        TextView reward = helper.getView(R.id.reward_money);

        // Rows whose layout has no reward_money view are left untouched. A null tag name shows as
        // empty text.
        if (reward != null){
            reward.setText(item.getName() == null ? "":item.getName());
        }

    }
}
