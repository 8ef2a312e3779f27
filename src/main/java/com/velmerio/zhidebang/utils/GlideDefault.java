/*
 * Hands out one lazily created instance that builds Glide request options using the no_banner
 * drawable as the placeholder, fallback and error image.
 */
package com.velmerio.zhidebang.utils;

import com.bumptech.glide.request.RequestOptions;
import com.velmerio.zhidebang.R;

/**
 * 默认图配置
 */
public class GlideDefault {

    public static GlideDefault instance;

    public static GlideDefault getInstance() {
        if (instance == null) {
            instance = new GlideDefault();
        }
        return instance;
    }

    /**
     * Codes 1 and 2 both return identical options, with a new RequestOptions built on each call;
     * any other code returns null.
     */
    public RequestOptions setDefaultImage(int bannerSize) {
        if (bannerSize == 1) {
            return new RequestOptions().placeholder(R.drawable.no_banner).fallback(R.drawable.no_banner).error(R.drawable.no_banner);
        } else if (bannerSize == 2) {
            return new RequestOptions().placeholder(R.drawable.no_banner).fallback(R.drawable.no_banner).error(R.drawable.no_banner);
        } else {
            return null;
        }
    }
}
