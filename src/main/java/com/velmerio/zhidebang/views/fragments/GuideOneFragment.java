/*
 * Shows the first guide image in the shared guide layout and loads no data.
 */
package com.velmerio.zhidebang.views.fragments;

import android.widget.ImageView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseFragment;

public class GuideOneFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView mImageView;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initViews() {
        // The three guide pages share this layout. Only the image resource differs here.
        mImageView.setImageResource(R.mipmap.image_guide_one);
    }

    @Override
    protected void initData() {

    }


}
