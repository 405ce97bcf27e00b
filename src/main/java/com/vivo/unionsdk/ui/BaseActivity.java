/*
 * A plain object, not an Activity subclass, that acts as a page inside a host Activity and
 * receives the lifecycle calls the host forwards to it. It keeps the host, the jump params and an
 * app id for subclasses. The default hooks do nothing, except that onCreate forces portrait.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/** A page of the SDK shown by the host {@link SdkPageActivity}, which hands it its lifecycle. */
public abstract class BaseActivity {
    protected Activity activity;
    protected Map<String, String> params;
    protected String appId;

    public BaseActivity(Activity activity, Map<String, String> params) {
        this.activity = activity;
        // A null params map is replaced by an empty one, so subclasses can read params without
        // null checks.
        this.params = params == null ? new HashMap<String, String>() : params;
        // appId falls back to the host's own package name when the intent carries no package extra
        // or that extra is empty.
        String pkg = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(SdkPageActivity.EXTRA_PACKAGE);
        this.appId = TextUtils.isEmpty(pkg) ? activity.getPackageName() : pkg;
    }

    public void onCreate() {
        setPortraitOrientation();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** True when the page took the back key itself. */
    public boolean onBackPressed() {
        // The default false lets the host run its own back handling.
        return false;
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }

    public void setPortraitOrientation() {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
