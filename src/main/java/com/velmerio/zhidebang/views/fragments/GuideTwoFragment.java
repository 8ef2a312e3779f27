/*
 * Shows the second guide image in the shared guide layout and loads no data.
 */
package com.velmerio.zhidebang.views.fragments;

import android.widget.ImageView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseFragment;

public class GuideTwoFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView mImageView;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initViews() {
        // Only the image resource differs from the other guide pages.
        mImageView.setImageResource(R.mipmap.image_guide_two);

    }

    @Override
    protected void initData() {

    }

}
