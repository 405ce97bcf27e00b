// Stand-in for the vendor channel-reader library's network reader: no channel server here, so it
// answers with the channel of the installed APK, read on a worker thread ("" when none or unreadable).
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.channel.ChannelQuery;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

public class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        ThreadUtils.runOnWorkerThread(new ChannelQuery.ChannelReadTask(context, packageName, callback));
    }
}
