/*
 * Returns the cached identifier kept through PrefStore, choosing between three cases by the age of
 * the stored timestamp. A new random ID is issued through RemoteConfigLoader when none is stored
 * or the stored one is past the max age. Otherwise the cached ID is returned, and its timestamp is
 * renewed once the refresh interval has passed.
 */
package com.vivo.ad.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class IdManager {

    /**
     * 获取ID
     *
     * @param context
     * @param prefs
     */
    public synchronized static String getCachedId(Context context, SharedPreferences prefs) {
        PrefStore store = PrefStore.create(context, prefs);
        long now = System.currentTimeMillis();
        String cachedId = store.getStoredId();
        long timestamp = store.getTimestamp();
        // The absolute value treats a timestamp in the future, such as after a clock change, as
        // aged by the same distance. A missing timestamp reads as 0, so the age becomes huge and
        // forces a new request.
        long timestampInterval = Math.abs(now - timestamp);
        long timestampIntervalSecond = timestampInterval / 1000;
        // With the defaults, an age of 30,000,000 ms gives 30,000 s, which is above the 28,800 s
        // max age, so a new ID is requested. The returned ID is saved before the background fetch
        // starts.
        if (TextUtils.isEmpty(cachedId) || timestampIntervalSecond > store.getMaxAge()) {//缓存失效或缓存ID为null
            String startRequest = RemoteConfigLoader.startRequest(context, store, now);
            // The message is built only when logging is on, so the string helpers are not called
            // otherwise.
            if (DebugLog.enabled) {
                String message = StringDecryptor.decryptString(new byte[]{}, 205) + startRequest + StringDecoder.decode(new byte[]{}, 15) + timestamp + StringDecoder.decode(new byte[]{}, 101) + store.getMaxAge();
                DebugLog.info(StringDecryptor.decryptString(new byte[]{}, 224), message);
            }
            return startRequest;
        } else if (timestampIntervalSecond > store.getRefreshInterval()) {// 缓存ID未过期但超过刷新时间间隔：更新时间戳并返回已缓存ID
            store.saveTimestamp(now);
            if (DebugLog.enabled) {
                String message = StringDecryptor.decryptString(new byte[]{}, 251) + cachedId + StringDecoder.decode(new byte[]{}, 73) + timestamp + StringDecryptor.decryptString(new byte[]{}, 162) + store.getRefreshInterval();
                DebugLog.info(StringDecryptor.decryptString(new byte[]{}, 9), message);
            }
            return cachedId;
        } else {//直接使用已缓存ID
            if (DebugLog.enabled) {
                String message = StringDecoder.decode(new byte[]{}, 113) + cachedId + StringDecoder.decode(new byte[]{}, 100) + timestamp + StringDecoder.decode(new byte[]{}, 237) + store.getRefreshInterval();
                DebugLog.info(StringDecoder.decode(new byte[]{}, 51), message);
            }
            return cachedId;
        }
    }

}
