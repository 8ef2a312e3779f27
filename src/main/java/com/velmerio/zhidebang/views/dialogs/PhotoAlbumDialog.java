/*
 * Lets the user take a photo or pick one from the gallery, then returns the image to the caller as
 * a local file URI. A click first checks the needed runtime permission; if it is missing, the
 * request goes out and onRequestPermissionsResult resumes the same action once it is granted. The
 * camera writes into a cache file chosen in openCamera and kept in mPhotoFile, while an album pick
 * is copied into the cache. onActivityResult checks the file and either answers or shows a toast
 * and stays open.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.utils.map.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera or album. Answers result 2 with extra "data" = the file: URI of a local image file (an
 * album pick is copied into the cache first, since the callers open it with new File(URI)).
 */
public class PhotoAlbumDialog extends BaseDialog {

    @BindView(R.id.camera)
    TextView mCamera;
    @BindView(R.id.album)
    TextView mAlbum;
    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * Each code serves both as the permission request code and as the activity request code, so
     * every result maps back to its action.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /**
     * Set by openCamera just before launch and read when the camera answers; it is null if no
     * capture began in this instance, which is treated as a failure.
     */
    private File mPhotoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo_album;
    }

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full-width sheet pinned to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);

        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission(Manifest.permission.CAMERA, REQUEST_CAMERA)) {
                    openCamera();
                }
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_ALBUM)) {
                    openAlbum();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns true only when the permission is already granted; otherwise it asks for it and
     * returns false, leaving the action to onRequestPermissionsResult.
     */
    private boolean hasPermission(String permission, int requestCode) {
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission is asked per request, so only the first entry matters; an empty array
        // means the request was interrupted and also counts as refused.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show(mContext, "请先打开所需权限");
        } else if (requestCode == REQUEST_CAMERA) {
            openCamera();
        } else if (requestCode == REQUEST_ALBUM) {
            openAlbum();
        }
    }

    private void openCamera() {
        // A timestamp name gives each shot its own file in the app cache.
        mPhotoFile = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared in the manifest; the camera app
        // writes through this content URI using the granted flags.
        Uri uri = FileProvider.getUriForFile(mContext, "com.velmerio.zhidebang.provider", mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling leaves the sheet open so the user can try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_CAMERA) {
            file = mPhotoFile;
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            file = copyToCache(data.getData());
        }
        // Covers a camera that answered OK without writing, and a copy that failed or produced
        // nothing.
        if (file == null || !file.exists() || file.length() == 0) {
            ToastUtil.show(mContext, "获取图片失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", Uri.fromFile(file).toString());
        // Callers receive result code 2, not RESULT_OK.
        setResult(2, intent);
        finish();
    }

    private File copyToCache(Uri uri) {
        // A file URI is used in place without copying.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        // Both streams close automatically; any exception ends in null, which onActivityResult
        // reports as a failure.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations, so the sheet closes without a transition.
        overridePendingTransition(0, 0);
    }
}
