/*
 * Hosts a WebPageActivity page object inside a plain Activity and forwards lifecycle, back and
 * permission-result events to it. onCreate rebuilds the params from the intent and creates the
 * page. It loads the target only when that target is an http or https URL; any other target leaves
 * the page created but empty.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.vivo.unionsdk.web.WebPageActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The Activity that hosts the SDK's pages; the page gets the params and loads the target the jump handed in. */
public class SdkPageActivity extends Activity {
    /**
     * Extra keys that JumpUtils.jumpToClientActivity fills: the target URL, the package name and a
     * HashMap of params.
     */
    public static final String EXTRA_TARGET = "sdk_page_target";
    public static final String EXTRA_PACKAGE = "sdk_page_package";
    public static final String EXTRA_PARAMS = "sdk_page_params";

    private BaseActivity page;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<String, String>();
        Serializable extra = getIntent().getSerializableExtra(EXTRA_PARAMS);
        // A missing extra, or one of another type, leaves params empty; the cast assumes every
        // entry is a String pair.
        if (extra instanceof Map) {
            params.putAll((Map<String, String>) extra);
        }
        // Every later callback dereferences page, so they all rely on onCreate having run first.
        page = new WebPageActivity(this, params);
        page.onCreate();
        String target = getIntent().getStringExtra(EXTRA_TARGET);
        if (URLUtil.isNetworkUrl(target)) {
            ((WebPageActivity) page).loadUrl(target);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        page.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The page returns true when it handled back itself; only otherwise does the Activity's
        // default back handling run.
        if (!page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        page.onDestroy();
        super.onDestroy();
    }

    public BaseActivity getPage() {
        return page;
    }
}
