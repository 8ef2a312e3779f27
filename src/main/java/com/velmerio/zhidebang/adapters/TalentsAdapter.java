/*
 * Lists talent profiles with avatar, name, sex, phone, work count and a verification icon. Tapping
 * a row opens TalentsDetailsActivity for that talent's uid. The adapter also acts as a
 * CommonUseContract.View. Its showData ignores the JSON it receives and only redraws the list from
 * its current data, so any new rows must already be in the backing list when that callback runs.
 */
package com.velmerio.zhidebang.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.beans.TalentsBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.activities_mer.TalentsDetailsActivity;

import java.util.List;

import org.json.JSONObject;

public class TalentsAdapter extends BaseQuickAdapter<TalentsBean, BaseViewHolder> implements CommonUseContract.View {


    private Context mContext;

    public TalentsAdapter(Context context, List<TalentsBean> data, int layoutId) {
        super(layoutId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TalentsBean item) {

        LinearLayout layout = helper.getView(R.id.layout);
        ImageView image = helper.getView(R.id.image);
        TextView name = helper.getView(R.id.name);
        TextView sex = helper.getView(R.id.sex);
        TextView phone = helper.getView(R.id.phone);
        ImageView verify = helper.getView(R.id.verify);
        TextView work_num = helper.getView(R.id.work_num);

        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TalentsDetailsActivity.class);
                    // The details screen gets the profile only by its uid, under the extra key
                    // talentId.
                    intent.putExtra("talentId",item.getUid());
                    mContext.startActivity(intent);
                }
            });
        }

        if (name != null) {
            // Appending an empty string turns name, sex, phone and work count into text, whatever
            // their type in the bean.
            name.setText(item.getRealname() + "");
        }

        if (sex != null) {
            sex.setText(item.getSex() + "");
        }

        if (phone != null) {
            phone.setText(item.getTelphone() + "");
        }

        if (work_num != null) {
            work_num.setText(item.getWorktimes() + "");
        }

        if (image != null) {
            // The avatar is loaded again on every bind from the current item's headimgurl.
            GlideUtil.setCircleImage(mContext,item.getHeadimgurl(),image);
        }

        if (verify != null){
            // "2" shows the verified icon; "1" and any other value the unverified one, as a new
            // row's layout does, so a recycled row never keeps the previous row's icon.
            if ("1".equals(item.getCardcheck())){
                GlideUtil.setImage(mContext,R.mipmap.icon_unverified,verify);
            }else if ("2".equals(item.getCardcheck())){
                GlideUtil.setImage(mContext,R.mipmap.icon_verified,verify);
            }else {
                GlideUtil.setImage(mContext,R.mipmap.icon_unverified,verify);
            }

        }

    }


    @Override
    public void showData(JSONObject dataJson) {
        // The JSON payload is not read. The call only redraws every row from the list the adapter
        // already holds.
        notifyDataSetChanged();
    }
}
