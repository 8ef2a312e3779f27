/*
 * Renders job listings, and taps open JobDetailsActivity with the job's jid. Each row shows the
 * title, pay, work dates, view count, zone and a horizontal strip of tags. Every view is looked up
 * by id and filled only if present, so row layouts that leave some of them out still bind. Tags
 * are shown through a RewardAdapter nested inside each row.
 */
package com.velmerio.zhidebang.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.beans.JobBean;
import com.velmerio.zhidebang.views.activities.JobDetailsActivity;

import java.util.List;

public class JobListAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {


    private Context mContext;

    public JobListAdapter(int layoutResId, List<JobBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {

        LinearLayout layout = helper.getView(R.id.layout);
        TextView jobName = helper.getView(R.id.job_name);
        TextView moneyDay = helper.getView(R.id.money_day);
        TextView time = helper.getView(R.id.time);
        TextView looked_num = helper.getView(R.id.looked_num);
        TextView location = helper.getView(R.id.location);
        RecyclerView recycle = helper.getView(R.id.recycle);

        if (layout != null) {
            // The listener is replaced on every bind, so a recycled row opens the job it now
            // displays.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JobDetailsActivity.class);
                    intent.putExtra("jid", item.getJid());
                    mContext.startActivity(intent);
                }
            });
        }

        if (jobName != null) {
            jobName.setText(item.getTitle() == null ? "" : item.getTitle());
        }

        if (moneyDay != null) {
            // Price and unit are joined with 元/ between them, so a price of 150 with unit 天 reads
            // 150元/天.
            moneyDay.setText(item.getJob_price() + "元/" + item.getJob_price_unit());
        }

        if (time != null) {
            time.setText(item.getWorkdates() == null ? "" : item.getWorkdates());
        }

        // Views, work dates and zone each fall back to an empty string when null.
        if (looked_num != null) {
            looked_num.setText(item.getViews() == null ? "" : item.getViews());
        }

        if (location != null) {
            location.setText(item.getZone_name() == null ? "" : item.getZone_name());
        }

        // Each bind builds a new RewardAdapter and a horizontal LinearLayoutManager for this row's
        // own tag list. A recycled row therefore never keeps the previous job's tags.
        if (recycle != null) {
            RewardAdapter adapter = new RewardAdapter(R.layout.item_text_reword, item.getTags(), mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle.setLayoutManager(layoutManager);
            recycle.setAdapter(adapter);
        }

    }
}
