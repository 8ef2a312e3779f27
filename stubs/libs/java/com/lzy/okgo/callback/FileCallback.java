// Stand-in for OkGo 3 (com.lzy.okgo): a callback that writes the response body to destDir/destName
// on the worker thread, reporting downloadProgress on the main thread (at most every 300 ms, and
// once at the end).
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes the response body to destDir/destName on the worker thread and posts progress to the main
 * thread; unlike OkGo's, a null folder or file name gets no default and fails with a
 * NullPointerException.
 */
public abstract class FileCallback implements Callback<File> {

    private static final long REFRESH_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<File> response) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long done = 0;
        long lastPost = SystemClock.uptimeMillis();
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastPost >= REFRESH_MS) {
                    lastPost = now;
                    postProgress(done, total, false);
                }
            }
        }
        postProgress(done, total, true);
        return file;
    }

    private void postProgress(long done, long total, boolean finished) {
        final Progress p = new Progress();
        // Only the fraction is set; OkGo's Progress also reports sizes and speed, which this stub
        // leaves out.
        p.fraction = finished ? 1f : (total > 0 ? (float) done / total : 0f);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
