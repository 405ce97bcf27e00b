/*
 * Reads a setting whose key is composed from the given URL and the ad's config key, within the
 * ad's config scope. The click handler feeds it a decoded fixed string.
 */
package app.image.decode;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import app.image.core.AppContextHolder;
import app.image.core.settings.SettingKeys;
import app.image.model.AdInfo;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class ClickThrottle {

    /**
     * Shared atomics, so threads can update them without locks.
     */
    public static final AtomicLong lastClickTime = new AtomicLong(0);
    /**
     * Starts at 60000 ms, which is one minute.
     */
    public static final AtomicLong clickIntervalMs = new AtomicLong(60000);

    public static void onClickThrottled(View view, AdInfo adPos, String clickUrl, View adView) {
        resolveClickUrl(StringDecoder.decode(new byte[]{}, 69), adPos);
        throw null;
    }

    public static String resolveClickUrl(String url, AdInfo adPos) {
        AppContextHolder.getInstance().getSettings()
                .getValue(SettingKeys.compose(url, adPos.getConfigKey()), adPos.getConfigScope());
        throw null;
    }
}
