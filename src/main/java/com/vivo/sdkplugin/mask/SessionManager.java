/*
 * Keeps a process-wide registry of SessionInfo objects keyed by channel name, plus a map from
 * package name to the main session's channel name. init must run first, because register reads the
 * stored application context. register accepts sessions only from this app's own package, storing
 * the main session and an optional second one. getSessionByPackage follows the two maps in turn.
 * unregister drops only the package link, so the sessions stay reachable by channel name through
 * getSessionByKey.
 */
package com.vivo.sdkplugin.mask;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class SessionManager {

    private static SessionManager instance;

    private String currentPackage;

    // 以包名为key
    private HashMap<String, String> packageKeys;

    // 以channelName为key
    private HashMap<String, SessionInfo> sessions;
    private Context context;

    private SessionManager() {
        packageKeys = new HashMap<>();
        sessions = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public SessionInfo getSessionByKey(String key) {
        return sessions.get(key);
    }

    public void setCurrentPackage(String pkg) {
        this.currentPackage = pkg;
    }

    public String getCurrentPackage() {
        return this.currentPackage;
    }

    public void init(Context c) {
        // Later calls are ignored, so the first context wins; keeping the application context
        // avoids holding on to an Activity.
        if (this.context != null) {
            return;
        }
        this.context = c.getApplicationContext();
    }

    public void register(String fromPkg, final SessionInfo sInfo, final SessionInfo psInfo) {
        String log = StringDecoder.decode(new byte[]{}, 215) + fromPkg + StringDecoder.decode(new byte[]{}, 175) + context.getPackageName();
        LOG.i(StringDecoder.decode(new byte[]{}, 168), log);
        if (context.getPackageName().equals(fromPkg)) {
            // packageName is filled only when empty, which gives getKey a fallback value.
            if (TextUtils.isEmpty(sInfo.packageName)) {
                sInfo.setPackageName(fromPkg);
            }
            synchronized (sessions) {
                sessions.put(sInfo.getChannelName(), sInfo);
                if (null != psInfo) {
                    sessions.put(psInfo.getChannelName(), psInfo);
                }
            }
            packageKeys.put(fromPkg, sInfo.getChannelName());
        }
    }

    /**
     * The type argument is not used, and the session objects stay in sessions.
     */
    public void unregister(String sessionPackage, int type) {
        packageKeys.remove(sessionPackage);
    }

    public SessionInfo getSessionByPackage(String pkgName) {
        // A null or empty package name, or an empty package map, returns null without a lookup.
        if (!TextUtils.isEmpty(pkgName) && packageKeys.size() > 0) {
            String cn = packageKeys.get(pkgName);
            if (TextUtils.isEmpty(cn)) {
                return null;
            }
            return sessions.get(cn);
        } else {
            return null;
        }
    }
}
