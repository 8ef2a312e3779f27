/*
 * Downloads a file in the background and shows its progress in a single system notification with
 * id 1. onStartCommand reads the url, dir and name extras and hands them to
 * NetRequestUtil.downLoadFile. That call's listener builds the notification on start, updates the
 * bar on each progress event, and on success turns the notification into a tap-to-install entry
 * whose intent comes from installNormal. The builder fields are filled only in initNotification,
 * so the progress, success and error callbacks depend on onTaskStart having run first. Android O
 * and later use a notification channel with the platform builder; older versions use the compat
 * builder.
 */
package com.velmerio.zhidebang.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseApplication;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.io.File;

/**
 * 应用内下载服务
 */
public class DownLoadService extends Service {
    /**
     * Last notification built; it is rebuilt after every builder change and posted under id 1.
     */
    private Notification notification;
    /**
     * Fetched in both branches of initNotification; every later notify call goes through it.
     */
    private NotificationManager notificationManager;
    /**
     * Used only on Android O and later, bound to the channel created in initNotification; it stays
     * null below O.
     */
    private Notification.Builder highBuilder;
    /**
     * Used only below Android O and null on O and later, so every callback picks its builder with
     * the same SDK check as initNotification.
     */
    private NotificationCompat.Builder builder;

    public DownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Creates the manager and the builder for the current SDK level and sets the starting state:
     * title, logo as both icons, 0% text and a determinate bar with max 100 at 0. It only builds;
     * nothing is posted until the first progress callback calls notify.
     */
    private void initNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道

            NotificationChannel channel = new NotificationChannel("channel_1", "143", NotificationManager.IMPORTANCE_LOW);
            // The channel is registered before any builder uses the id channel_1, so posts have a
            // channel to land in; on O and later the channel's low importance, not setPriority,
            // decides how the notification is shown.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            highBuilder = new Notification.Builder(BaseApplication.getInstance(), "channel_1");
            highBuilder.setContentTitle("正在下载安装包...").setSmallIcon(R.mipmap.icon_logo).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo)).
                    setDefaults(NotificationCompat.DEFAULT_LIGHTS).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(false).setContentText("下载进度:" + 0 + "%").
                    setProgress(100, 0, false);
            notification = highBuilder.build();
        } else {
            // Below O there are no channels, so the priority set on the builder decides how the
            // notification is shown.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(BaseApplication.getInstance());
            builder.setContentTitle("正在下载安装包...").setSmallIcon(R.mipmap.icon_logo).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo)).
                    setDefaults(NotificationCompat.DEFAULT_LIGHTS).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(false).setContentText("下载进度:" + 0 + "%").
                    setProgress(100, 0, false);
            notification = builder.build();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The three extras are read without checks; a missing url, dir or name is passed on as
        // null.
        String url = intent.getStringExtra("url");
        String dir = intent.getStringExtra("dir");
        String name = intent.getStringExtra("name");
        downloadApk(url, dir, name);
        // Killed mid-download, the service is started again with this same intent, never a null one.
        return START_REDELIVER_INTENT;
    }

    /**
     * dir and name serve both as the save location given to OkGo and as the path later handed to
     * the installer.
     */
    private void downloadApk(String url, String dir, String name) {
        NetRequestUtil.downLoadFile(url, dir, name, new NetRequestUtil.OnDownloadListener() {
            @Override
            public void onTaskStart() {
                initNotification();
            }

            @Override
            public void onProgeress(float progress) {
                // progress is a fraction from 0 to 1; for 0.456 the bar is set to (int)45.6 = 45
                // and the text reads 下载进度:45%. Posting again under id 1 replaces the earlier
                // notification instead of adding a new one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    highBuilder.setProgress(100, (int) (100 * progress), false);
                    highBuilder.setContentText("下载进度:" + (int) (100 * progress) + "%");
                    notification = highBuilder.build();
                    notificationManager.notify(1, notification);
                } else {
                    builder.setProgress(100, (int) (100 * progress), false);
                    builder.setContentText("下载进度:" + (int) (100 * progress) + "%");
                    notification = builder.build();
                    notificationManager.notify(1, notification);
                }
            }

            @Override
            public void onSuccess() {
                // The same builder is reused, so the last progress bar carries over; only the
                // title, text and auto-cancel change, and auto-cancel lets a tap dismiss the
                // notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    highBuilder.setContentTitle("下载完成").setContentText("点击安装").setAutoCancel(true);
                    // A tap opens the installer for dir joined with name; dir downloads and name
                    // app.apk give downloads/app.apk.
                    PendingIntent mPendingIntent = PendingIntent.getActivity(DownLoadService.this, 0, installNormal(DownLoadService.this, dir + File.separator + name), 0);
                    notification = highBuilder.setContentIntent(mPendingIntent).build();
                    notification = highBuilder.build();
                    notificationManager.notify(1, notification);
                } else {
                    builder.setContentTitle("下载完成").setContentText("点击安装").setAutoCancel(true);
                    PendingIntent mPendingIntent = PendingIntent.getActivity(DownLoadService.this, 0, installNormal(DownLoadService.this, dir + File.separator + name), 0);
                    notification = builder.setContentIntent(mPendingIntent).build();
                    notification = builder.build();
                    notificationManager.notify(1, notification);
                }
                installNormal(DownLoadService.this, dir + File.separator + name);
            }

            @Override
            public void onError() {
                // No content intent is set on failure, so a tap only dismisses the notification
                // through auto-cancel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    highBuilder.setContentTitle("下载失败").setContentText("点击取消").setAutoCancel(true);
                    notification = highBuilder.build();
                    notificationManager.notify(1, notification);
                } else {
                    builder.setContentTitle("下载失败").setContentText("点击取消").setAutoCancel(true);
                    notification = builder.build();
                    notificationManager.notify(1, notification);
                }
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent typed as an APK archive for the file at Path. From Android N
     * on, file URIs may not be passed to other apps, so the file is shared as a FileProvider
     * content URI with read access granted to the installer; older versions use the file URI
     * directly.
     */
    private static Intent installNormal(Context context, String Path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(Path);
            // Lets the installer start in its own task, because the caller is a service and not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths the
            // provider declares.
            Uri apkUri = FileProvider.getUriForFile(context, "com.velmerio.zhidebang.provider", file);//与清单文件中定义的一致
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(Path)), "application/vnd.android.package-archive");
        }
        return intent;
    }
}
