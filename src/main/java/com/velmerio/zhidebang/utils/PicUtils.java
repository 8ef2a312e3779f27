package com.velmerio.zhidebang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velmerio.zhidebang.views.dialogs.LoadingDialog;

public class PicUtils {

    /**
     * Saves the bitmap into the gallery, then closes the caller's loading dialog and says how it went.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String name, LoadingDialog dialog) {
        String url = null;
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(context, url != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }
}
