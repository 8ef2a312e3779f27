/*
 * Lists job-class entries as text rows. Tapping a row opens SearchListActivity for that entry's
 * id.
 */
package com.velmerio.zhidebang.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.beans.JobClassBean;
import com.velmerio.zhidebang.views.activities.SearchListActivity;

import java.util.List;

public class FilterChildAdapter extends BaseQuickAdapter<JobClassBean, BaseViewHolder> {

    private Context mContext;

    public FilterChildAdapter(Context context, List<JobClassBean> data, int layoutId) {
        super(layoutId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, JobClassBean item) {

        TextView tv = helper.getView(R.id.text);
        if (tv != null) {
            tv.setText(item.getName() == null ? "":item.getName());
            // A new listener is set on every bind, so a recycled row always opens the search for
            // the item it now shows. The keywords extra is sent as an empty string next to catid.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchListActivity.class);
                    intent.putExtra("catid",item.getId());
                    intent.putExtra("keywords","");
                    mContext.startActivity(intent);
                }
            });
        }

    }


}
