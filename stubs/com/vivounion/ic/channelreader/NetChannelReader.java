package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

import java.io.File;

/**
 * Stand-in for the vendor channel-reader library's network reader: no channel server here, so it
 * answers with the channel of the installed APK, read on a worker thread ("" when none or unreadable).
 */
public class NetChannelReader {
    public static void getChannelInfo(final Context context, final String packageName,
                                      final ChannelInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = "";
                try {
                    File apk = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                    channel = ChannelReaderUtil.readChannel(apk, packageName).getChannel();
                } catch (Exception e) {
                    channel = "";
                }
                callback.onReadResult(channel);
            }
        }, "channel-reader").start();
    }
}
