/*
 * Defines one set of hooks for every analytics plugin, so each plugin can be called the same way.
 * Only init is abstract. Every other hook has an empty body, so lifecycle, account, payment, item,
 * level, page and event calls do nothing on a plugin that does not override them.
 */
package app.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.handler.base.registry.callback.Executable;

/**
 * Base of the analytics plugins that AnalyticsSdk keeps in its listener list. Each plugin overrides
 * the hooks its back end supports; a hook it does not override does nothing.
 */
public abstract class AnalyticsBase {

    /**
     * The one abstract hook: every concrete plugin must implement it, and it may leave all other
     * hooks as they are.
     */
    public abstract boolean init(Context context);

    /**
     * Application-level hooks receive the Application and activity hooks receive the Activity; a
     * plugin overrides only the ones it needs.
     */
    public void applicationAttachBaseContext(Application app) {
    }

    public void applicationOnCreate(Application app) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void setAccountId(String accountId) {
    }

    public void profileSignIn(String userId) {
    }

    public void profileSignIn(String provider, String userId) {
    }

    public void profileSignOff() {
    }

    public void setDebugMode(boolean enabled) {
    }

    /**
     * Overloads are separate hooks. Overriding one pay, profileSignIn or bonus form leaves the
     * others empty, so a plugin must override each form it supports.
     */
    public void pay(double cash, double coin, int source) {
    }

    public void pay(double cash, String productId, int productNum, double coin, int source) {
    }

    public void buy(String item, int amount, double price) {
    }

    public void use(String item, int amount, double price) {
    }

    public void bonus(String item, int amount, double price, int source) {
    }

    public void bonus(double coin, int source) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level, String desc) {
    }

    public void failLevel(String level, String desc) {
    }

    public void setPlayerLevel(int level) {
    }

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    /**
     * The event overloads differ only in payload: none, one label, or a string map. eventValue
     * adds an int value to the map form.
     */
    public void event(Context context, String eventId) {
    }

    public void event(Context context, String eventId, String label) {
    }

    public void event(Context context, String eventId, HashMap<String, String> map) {
    }

    public void eventValue(Context context, String eventId, HashMap<String, String> map, int value) {
    }

    public void setOpenGLContext(GL10 gl) {
    }

    /**
     * Nothing here stores the Executable, so a plugin that wants the callback must keep it itself.
     */
    public void setDNAnalyticsInitCallBack(Executable executable) {
    }

    public void trackCommonParameter(Map<String, Object> parameter) {
    }

    public void trackCustomParameter(String groupName) {
    }

    public void realTimeUpload(String cmdName, HashMap<String, Object> params) {
    }

    public void crashUpload(String cmdName, HashMap<String, Object> params) {
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
    }
}
