/*
 * Shows a single download-progress notification, under a fixed notification id, for one download
 * at a time. init must run before updateProgress does anything, and initDownloader calls it during
 * setup. The first id passed to updateProgress claims the notification through tag. Calls for
 * other ids are ignored until cancel clears tag. The channel (API 26+), the builder and the large
 * icon are created on first use and reused across calls.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.ImageUtils;
import com.zm.ttds.vivo.R;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * Description : 更新通知进度<br/>
 */
public class DownloadNotifier {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private volatile static DownloadNotifier sInstance;
    private Context context;
    private NotificationManager notificationManager;
    private NotificationChannel channel;
    private Notification.Builder builder;
    private String iconUrl;// 更新图标网络地址
    private Bitmap largeIcon;// 通知栏显示图标
    /**
     * An empty string means no download owns the notification.
     */
    private String tag = "";//保存下载id

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        if (sInstance == null) {
            synchronized (DownloadNotifier.class) {
                if (sInstance == null) {
                    sInstance = new DownloadNotifier();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 194));
        this.context = context;
    }

    public void updateProgress(float progress, String url, String id) {
        if (notificationManager == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // Updates from a second download are dropped while another id owns the notification.
        if (!TextUtils.isEmpty(tag) && !tag.equals(id)) {
            return;
        }
        tag = id;

        //android 8.0适配渠道
        if (Build.VERSION.SDK_INT >= 26 && channel == null) {
            // Created only once, with lights, vibration and sound off, so frequent progress
            // updates make no noise.
            channel = new NotificationChannel(StringDecryptor.decryptString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 153),
                    NotificationManager.IMPORTANCE_DEFAULT);//通道重要性
            channel.setDescription(StringDecryptor.decryptString(new byte[]{}, 195)); //通道描述
            channel.enableLights(false);//关闭指示灯
            channel.enableVibration(false);//关闭震动
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // 创建builder
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, StringDecryptor.decryptString(new byte[]{}, 207));//需要设置channel id
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)//点击后不自动取消
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);// 设置builder的优先级
        }

        // 图标地址变化时才重新获取图标
        if (!TextUtils.isEmpty(url) && !url.equals(iconUrl)) {
            // The icon is looked up again only when a non-empty url differs from the previous one.
            iconUrl = url;
            largeIcon = ResourceCache.getInstance().getBitmap(iconUrl);
        }

        // Falls back to a second cache lookup and then to a bundled image. The builder's large
        // icon is set only in this branch.
        if (largeIcon == null) {
            largeIcon = ResourceCache.getInstance().getBitmap(iconUrl);
            // 当largeIcon为空时获取默认图标
            if (largeIcon == null) {
                largeIcon = ImageUtils.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 36));
            }
            builder.setLargeIcon(largeIcon);
        }
        if (builder == null || notificationManager == null) {
            return;
        }
        // The percent is truncated to an int, so 42.7 shows as 42 in the title and the bar, which
        // has a maximum of 100.
        builder.setContentTitle(StringDecryptor.decryptString(new byte[]{}, 148)
                + (int) progress + StringDecoder.decode(new byte[]{-33}, 250));
        builder.setProgress(100, (int) progress, false);
        // The fixed id 11 makes each call replace the same notification, and cancel removes that
        // id.
        notificationManager.notify(11, builder.build());
    }

    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        // Clearing tag lets the next download claim the notification.
        tag = "";
    }
}
