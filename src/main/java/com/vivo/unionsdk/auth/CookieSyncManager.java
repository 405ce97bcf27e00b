/*
 * Keeps per-account cookie headers in encrypted storage and replays them into the WebView cookie
 * store. getInstance stores the application context in a static field that encryptAccountCookie,
 * syncCookies and getLastAccount all read, so it must be called before them. encryptAccountCookie
 * saves a header under the session key and records that key as the last account. syncCookies
 * resolves an account, falling back to that last account, decrypts its header, splits it with
 * parseCookieString and sets each pair through CookieManager before completing the callback.
 */
package com.vivo.unionsdk.auth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.unionsdk.web.ConfigParser;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class CookieSyncManager {
    /**
     * Static and shared by the single instance; each getInstance call overwrites it.
     */
    private static Context appContext;

    public static CookieSyncManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return CookieHolder.getInstance();
    }

    private CookieSyncManager() {
    }

    /**
     * Splits the header into segments on one decoded separator, then each segment on a second one.
     * Only segments yielding exactly two parts are kept: a segment without the second separator,
     * or with it twice, is dropped. Because String.split drops trailing empty strings, a name
     * followed by the separator and no value also gives one part and is dropped.
     */
    private static Map<String, String> parseCookieString(String cookieStr) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(cookieStr)) {
            return result;
        }
        for (String segment : cookieStr.split(StringDecoder.decode(new byte[]{}, 251))) {
            if (!TextUtils.isEmpty(segment)) {
                String[] parts = segment.split(StringDecryptor.decode(new byte[]{}, 17));
                if (parts.length == 2) {
                    // The name is trimmed but the value is not; a repeated name overwrites the
                    // earlier value, so the last one wins.
                    result.put(parts[0].trim(), parts[1]);
                }
            }
        }
        return result;
    }

    /**
     * Returns false without touching storage when the session is null or its key or the header is
     * empty. The last account is recorded even when encrypt returns false, and is skipped only if
     * encrypt throws.
     */
    public boolean encryptAccountCookie(SessionInfo session, String cookieHeader) {
        String account = session != null ? session.getKey() : null;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(cookieHeader)) {
            return false;
        }
        try {
            boolean success = CookieEncryptUtil.encrypt(appContext, account, cookieHeader);
            CookieEncryptUtil.updateLastAccount(appContext, account);
            return success;
        } catch (Exception e) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 19) + e.toString());
            return false;
        }
    }

    /**
     * A null callback returns at once with nothing synced. Otherwise complete() runs on every
     * path: directly when no account is found, and through the finally block after success, after
     * an empty decrypted header and after a caught exception.
     */
    public void syncCookies(SyncCallback callback) {
        if (callback == null) {
            return;
        }
        String accountKey = null;
        SessionInfo session = ConfigParser.parseSessionInfo(StringDecryptor.decode(new byte[]{}, 25));
        // With no session the key stays null and the method only completes the callback; the
        // fallback applies only when a session exists but its key is empty.
        if (session != null) {
            accountKey = session.getKey();
            if (TextUtils.isEmpty(accountKey)) {
                accountKey = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecryptor.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 120) + accountKey);
                LoginSession.getInstance().reportAccount(accountKey);
            }
        }
        if (TextUtils.isEmpty(accountKey)) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 138), StringDecryptor.decode(new byte[]{}, 196));
            callback.complete();
            return;
        }
        try {
            try {
                String cookieHeader = CookieEncryptUtil.decrypt(appContext, accountKey);
                if (TextUtils.isEmpty(cookieHeader)) {
                    return;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                Iterator<Map.Entry<String, String>> iter = parseCookieString(cookieHeader).entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> pair = iter.next();
                    // Each pair is rebuilt as name, decoded separator and value, and set against
                    // one fixed URL argument.
                    CookieManager.getInstance().setCookie(StringDecoder.decode(new byte[]{}, 177), pair.getKey() + StringDecryptor.decode(new byte[]{}, 76) + pair.getValue());
                }
                // flush() exists from API 21; on older versions the cookies are set but not
                // flushed here.
                if (Build.VERSION.SDK_INT >= 21) {
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 71) + e.toString());
            }
        } finally {
            callback.complete();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }

    /**
     * INSTANCE is created once, when this holder class is first initialised by getInstance.
     */
    public static final class CookieHolder {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }
}
}
