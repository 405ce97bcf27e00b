/*
 * Reads the channel marker embedded in the app's own installed APK on a worker thread and hands
 * the result to a ChannelInfoCallback. An empty string is passed when reading throws, or when the
 * marker is invalid and SdkInitializer reports enabled.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.auth.SdkInitializer;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ChannelQuery {


    public static void queryChannel(Context context, ChannelInfoCallback callback) {
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context
                , context.getPackageName(), callback));
    }

    public static class ChannelReadTask extends SafetyTask {

        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName
                , ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // Without a callback there is nobody to report to, so the APK is not read at all.
            if (callback == null) {
                return;
            }
            try {

                // sourceDir is the path of the installed APK for this package; an unknown package
                // throws and ends in the catch below.
                File apkfile = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                int mode = ChannelReaderUtil.getMode(apkfile, packageName);
                ChannalInfo channalInfo;

                // The generic reader's result stays in use only when getMode returns something
                // other than 1 or 2; modes 1 and 2 replace it with the matching scheme-specific
                // reader.
                channalInfo = ChannelReaderUtil.readChannel(apkfile, packageName);

                if (mode == 1) {
                    channalInfo = V1ChannelReader.readChannel(apkfile, packageName);
                } else if (mode == 2) {
                    channalInfo = V2ChannelReader.readChannl(apkfile, packageName);
                }

                // An invalid result yields an empty channel only when SdkInitializer is enabled;
                // otherwise control goes to the else branch and getChannel is passed on even
                // though isRight is false.
                if (!channalInfo.isRight() && SdkInitializer.getInstance().isEnabled()) {
                    if (channalInfo.mException != null) {
                        LOG.i(StringDecryptor.decryptString(new byte[]{}, 131),
                                StringDecryptor.decryptString(new byte[]{}, 54), channalInfo.mException);
                    } else {
                        LOG.i(StringDecoder.decodeString(new byte[]{}, 65),
                                StringDecryptor.decryptString(new byte[]{}, 21));
                    }
                    callback.onReadResult("");
                } else {
                    LOG.i(StringDecoder.decodeString(new byte[]{}, 190),
                            StringDecoder.decodeString(new byte[]{}, 13) + channalInfo.getChannel());
                    callback.onReadResult(channalInfo.getChannel());
                }
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 100),
                        StringDecryptor.decryptString(new byte[]{}, 142), e);
                // Any exception during lookup or reading still answers the callback, with an empty
                // channel, and the callback runs on this worker thread.
                callback.onReadResult("");
            }
        }
    }
}
