/*
 * Holds one Html.ImageGetter that ties each img tag in HTML text to the TextView showing it. Every
 * source gets its own LevelListDrawable, which is returned empty at once and later filled and
 * sized from Glide's callback on the same object.
 */
package com.velmerio.zhidebang.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velmerio.zhidebang.bases.RequestUrls;

public class ImageGetterUtils {

    /**
     * Images of Html.fromHtml: an empty drawable first; when Glide has loaded the picture it is
     * scaled to the TextView's width and the text is set again so that it is laid out.
     */
    public static class MyImageGetter implements Html.ImageGetter {

        private final Context context;
        private final TextView textView;

        public MyImageGetter(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // A LevelListDrawable with no levels draws nothing and has zero bounds, so the first
            // layout leaves no room; level 1 is added once the bitmap arrives.
            final LevelListDrawable drawable = new LevelListDrawable();
            // A source with no "http" anywhere in it is taken as a backend path and prefixed. For
            // example, "/upload/a.jpg" becomes base_url + "/upload/a.jpg".
            String url = source.indexOf("http") == -1 ? RequestUrls.base_url + source : source;
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The width is the text area inside the padding. Before layout, getWidth is 0
                    // and the width can be 0 or negative, so the bitmap's own width is used
                    // instead.
                    int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (width <= 0) {
                        width = resource.getWidth();
                    }
                    // The height keeps the aspect ratio in integer maths. For example, an 800x600
                    // bitmap in a 400 px text area gives 600*400/800 = 300.
                    int height = resource.getHeight() * width / resource.getWidth();
                    drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), resource));
                    drawable.setBounds(0, 0, width, height);
                    // The level is switched only after the bitmap and bounds are set, so the
                    // drawable goes from nothing straight to the sized image.
                    drawable.setLevel(1);
                    // Setting the same text again makes the TextView lay out anew with the
                    // drawable's new bounds.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            return drawable;
        }
    }
}
