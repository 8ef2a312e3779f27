/*
 * Loads images into ImageViews through Glide, either unchanged with the no_banner options from
 * GlideDefault or with a circle crop. String sources that do not contain http are treated as
 * relative to the server and prefixed with RequestUrls.base_url; resource ids load directly.
 */
package com.velmerio.zhidebang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velmerio.zhidebang.bases.RequestUrls;

/**
 * GlideUtil工具类.
 */
public class GlideUtil {

    /**
     * indexOf searches the whole string, not only its start: img/a.png becomes base_url +
     * img/a.png, while any url containing http loads unchanged. A null url throws
     * NullPointerException.
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        if (url.indexOf("http") == -1) {

            Glide.with(context).load(RequestUrls.base_url + url).apply(GlideDefault.getInstance().setDefaultImage(2)).into(imageView);
        } else {

            Glide.with(context).load(url).apply(GlideDefault.getInstance().setDefaultImage(2)).into(imageView);
        }

    }

    public static void setImage(Context context, int resId, ImageView imageView) {

        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Uses the same url rule as setImage, but applies a circle crop and sets no placeholder or
     * error image.
     */
    public static void setCircleImage(Context context, String url, ImageView imageView) {
        if (url.indexOf("http") == -1) {

            Glide.with(context).load(RequestUrls.base_url + url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        } else {

            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }

    public static void setCircleImage(Context context, int resId, ImageView imageView) {

        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

}
