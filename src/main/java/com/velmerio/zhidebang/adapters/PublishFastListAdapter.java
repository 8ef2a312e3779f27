/*
 * Lists earlier recruit posts by title and post date. Tapping one opens PublishJobActivity with
 * that post's jid and the type fast.
 */
package com.velmerio.zhidebang.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.beans.RecruitBean;
import com.velmerio.zhidebang.views.activities_mer.PublishJobActivity;

import java.util.List;

public class PublishFastListAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {


    private Context mContext;

    public PublishFastListAdapter(Context context, List<RecruitBean> data, int layoutId) {
        super(layoutId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {

        LinearLayout layout = helper.getView(R.id.layout);
        TextView job_name = helper.getView(R.id.job_name);
        TextView release_time = helper.getView(R.id.release_time);

        // The listener is reset on each bind, which ties a recycled row to the item it currently
        // shows.
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PublishJobActivity.class);
                    // Appending an empty string turns jid into its string form, so both extras
                    // arrive as Strings.
                    intent.putExtra("jid",item.getJid()+"");
                    intent.putExtra("type","fast");
                    mContext.startActivity(intent);
                }
            });
        }

        if (job_name != null) {
            // Appending an empty string turns the bean's title and date values into text for
            // display, whatever their declared type.
            job_name.setText(item.getTitle() + "");
        }

        if (release_time != null) {
            release_time.setText(item.getAdddate() + "");
        }

    }

}
