/*
 * Issues a random ID, stores it with the current time, and then, on a background thread, calls a
 * content provider with that ID. The provider's JSON reply supplies max-age and refresh-interval
 * limits, which are saved to the PrefStore. startRequest returns the ID right away without waiting
 * for the call. If the provider call or the JSON parsing fails, the error is only logged and the
 * stored limits stay as they were.
 */
package com.vivo.ad.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置加载器
 */
public class RemoteConfigLoader {
    /**
     * Created lazily in startRequest. Its only shown caller runs inside the synchronized
     * IdManager.getCachedId.
     */
    private static ExecutorService executor;

    public static void fetch(Context context, String msg, PrefStore prefs) {
            fetchAndParse(context, msg, prefs);
    }

    private static void fetchAndParse(Context context, String randomId, PrefStore store) {
        // 仅在未拿到非空响应时记录失败日志
        boolean success = false;
        try {
            Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 46));
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(new byte[]{}, 57), randomId);
            // The ID travels in the extras Bundle, with a null argument. Any exception raised by
            // the call, including a missing provider, is caught by the outer catch.
            Bundle result = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 142), null, extras);
            if (result != null) {
                String startResponse = result.getString(StringDecryptor.decryptString(new byte[]{}, 208));
                DebugLog.info(StringDecoder.decode(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 182) + startResponse);
                if (!TextUtils.isEmpty(startResponse)) {
                    success = true;
                    try {
                        JSONObject responseJson = new JSONObject(startResponse);
                        // Missing fields fall back to 0, an empty string, or -1. saveLimits skips
                        // the -1 values.
                        int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, 147));
                        String msg = responseJson.optString(StringDecryptor.decryptString(new byte[]{}, 14));
                        long maxAgeSeconds = responseJson.optLong(StringDecryptor.decryptString(new byte[]{}, 34), -1L);
                        long refreshIntervalSeconds = responseJson.optLong(StringDecryptor.decryptString(new byte[]{}, 207), -1L);
                        store.saveLimits(maxAgeSeconds, refreshIntervalSeconds);
                        DebugLog.info(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 161) + code + StringDecryptor.decryptString(new byte[]{}, 173) + msg + StringDecoder.decode(new byte[]{}, 107) + maxAgeSeconds + StringDecoder.decode(new byte[]{}, 34) + refreshIntervalSeconds);
                    } catch (JSONException e) {
                        DebugLog.error(StringDecoder.decode(new byte[]{}, 5), StringDecryptor.decryptString(new byte[]{}, 149), e);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.error(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 242), e);
        }
        if (!success) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 17));
        }
    }

    public static String startRequest(final Context context, final PrefStore store, long nowMs) {
        final String randomId = Integer.toString(Math.abs(new Random().nextInt()));
        // The ID and timestamp are saved before the fetch, so the cache is filled even if the
        // remote call never succeeds.
        store.saveId(randomId, nowMs);
        if (executor == null) {
            // With zero core threads, one maximum thread and an unbounded queue, submitted fetches
            // run one at a time in submission order. The worker thread exits after 3 s of idleness
            // and is recreated on the next submit.
            executor = new ThreadPoolExecutor(0, 1,
                    3L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(context, randomId, store);
            }
        });
        // The ID is returned before the fetch finishes, so the new limits apply only to later
        // calls of getCachedId.
        return randomId;
    }
}
