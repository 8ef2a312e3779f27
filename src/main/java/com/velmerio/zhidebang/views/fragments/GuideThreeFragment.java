/*
 * Shows the last guide image. A tap on it opens MainActivity and closes the hosting activity.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velmerio.zhidebang.MainActivity;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseFragment;

public class GuideThreeFragment extends BaseFragment {



    @BindView(R.id.image)
    ImageView mImageView;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initViews() {

        mImageView.setImageResource(R.mipmap.image_guide_three);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class));
                // Finishing the host activity takes the guide off the back stack, so pressing back
                // from MainActivity does not return to it.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

    }


}
