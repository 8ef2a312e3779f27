// Stand-in for Banner 1.4 (com.youth.banner), which is not served: the app's image loader hook.
// Banner asks it for an ImageView per page and to show each image (path) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
