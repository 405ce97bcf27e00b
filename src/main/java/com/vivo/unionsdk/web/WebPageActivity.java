/*
 * Shows an SDK web page inside a host activity: it builds a layout with a full-size WebView, a
 * hidden tap-to-reload overlay and a thin progress bar, configures the WebView, and loads a URL
 * taken from the launch params. Navigation goes through a WebViewClient that loads allowed network
 * URLs itself, adding a referer header when there is a previous page, and hands other schemes to
 * an Intent. Each page start records its URL in pendingUrl, and every JsBridge method except close
 * checks pendingUrl with isAllowedUrl before it touches account, payment, cookie or process state.
 * onCreate must run setupLayout before configureWebView, because the second uses the views the
 * first creates. onDestroy reports an unfinished login or payment through handleClose before it
 * tears the WebView down.
 */
package com.vivo.unionsdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.mask.SessionInfo;
import com.vivo.sdkplugin.mask.SessionManager;
import com.vivo.unionsdk.auth.CookieSyncManager;
import com.vivo.unionsdk.auth.LoginSession;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class WebPageActivity extends BaseActivity {
    /**
     * Created in setupLayout and set to null in onDestroy, which is why callbacks and bridge
     * methods check it for null.
     */
    private WebView webView;
    /**
     * The URL as actually loaded, with loadUrl's extra parameter appended; the logout bridge call
     * reports it again.
     */
    private String url;
    /**
     * Parsed by setCloseAction from a launch param. handleClose treats 0 as the account flow and 1
     * as the payment flow; the default -1, or any other value, does nothing on close.
     */
    private int closeAction = -1;
    /**
     * Set only by the login bridge call, so handleClose does not report a failed login after a
     * successful one.
     */
    private boolean accountLoggedIn;
    /**
     * Set only from launch params in onCreate; onBackPressed reads it once the WebView has no
     * history left.
     */
    private boolean killProcessOnExit = false;
    /**
     * Set by clearHistory with a non-zero argument and consumed on the next visited-history
     * update.
     */
    private boolean historyClearPending;
    private ProgressBar progressBar;
    private TextView reloadHint;
    /**
     * Volatile because UI-thread code writes it (page starts, allowed overrides, loadUrl), while
     * JsBridge methods read it from the thread on which the WebView invokes JavaScript interfaces.
     */
    private volatile String pendingUrl;

    public WebPageActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int result = grantResults[0];   // 单个权限是否被同意
        }
    }

    /**
     * Resizes the window for the soft keyboard, then stacks the WebView, the reload overlay and
     * the progress bar in one RelativeLayout. Later children draw above earlier ones, so the
     * overlay and bar sit over the page.
     */
    private void setupLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout mainContainer = new RelativeLayout(activity);
        webView = new WebView(activity);
        mainContainer.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The overlay fills the container and starts hidden; onReceivedError shows it when a
        // main-frame load fails.
        reloadHint = new TextView(activity);
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        hintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainContainer.addView(reloadHint, hintParams);
        reloadHint.setText(StringDecryptor.decrypt(new byte[]{}, 45));
        reloadHint.setBackgroundColor(0xffffffff);
        reloadHint.setGravity(Gravity.CENTER);
        reloadHint.setVisibility(View.GONE);
        // While the overlay is visible, every touch is consumed. Lifting the finger hides the
        // overlay and reloads the page. Returning false otherwise leaves normal touch handling to
        // the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (reloadHint.getVisibility() == View.VISIBLE) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        reloadHint.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // 设置顶部的进度条样式
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar fills the width and is 2dp high, converted to pixels. With no layout rule it
        // sits at the top of the container.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(activity, 2.0f));
        mainContainer.addView(progressBar, mParams);

        this.activity.setContentView(mainContainer);
    }

    /**
     * Applies the WebSettings, then installs the page client, the chrome client and the download
     * listener. It reads webView, progressBar and reloadHint, so setupLayout must already have
     * run.
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(-1);    // 使用默认的缓存模式
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(StringDecryptor.decrypt(new byte[]{}, 23));
        webSettings.setAppCachePath(this.activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false); // 禁止保存密码到磁盘
        webSettings.setAppCacheEnabled(true);
        // This later call replaces the cache mode set above, so pages are loaded without the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
        webView.setVerticalScrollBarEnabled(false);  //禁用垂直滚动条
        // Drops these three interface names before any page loads; loadUrl decides afterwards
        // whether to add its own bridge.
        webView.removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 199));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 172));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 96));

        webView.setWebViewClient(new WebViewClient() {
            // When clearHistory asked for a deferred clear, the flag is reset first and the
            // history is cleared once the new page's entry exists. Back navigation then finds no
            // earlier page.
            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);
                if (historyClearPending && WebPageActivity.this.webView != null) {
                    historyClearPending = false;
                    WebPageActivity.this.webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 34) + url);
                progressBar.setVisibility(View.GONE);
            }

            // Runs for every page start, including redirects, so the bridge checks always refer to
            // the page now loading.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pendingUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            // Errors for subresources are ignored. Only a main-frame failure replaces the page and
            // shows the reload overlay.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                view.loadUrl(StringDecoder.decode(new byte[]{}, 201));
                reloadHint.setVisibility(View.VISIBLE);
            }

            // A null URL returns false and is left to the WebView. For allowed network URLs the
            // method loads the page itself and returns true; other network URLs return false. Any
            // other scheme goes to an Intent, and the method returns true even if starting it
            // fails, so the WebView never tries to load that scheme.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 59) + url);
                if (URLUtil.isNetworkUrl(url)) {
                    if (UrlWhitelist.isAllowedUrl(url)) {   // 页面跳转
                        pendingUrl = url;
                        // When the current page URL is empty, the new page loads plainly.
                        // Otherwise getPureUrl reduces it and it is sent as a header. If that step
                        // throws, the method falls back to a plain load.
                        String referer = view.getUrl();
                        LOG.d(StringDecryptor.decrypt(new byte[]{}, 255), StringDecryptor.decrypt(new byte[]{}, 41) + referer);
                        if (TextUtils.isEmpty(referer)) {
                            view.loadUrl(url);
                        } else {
                            Map<String, String> extraHeaders = new HashMap<String, String>();
                            try {
                                referer = UrlHelpers.getPureUrl(view.getUrl());
                                extraHeaders.put(StringDecryptor.decrypt(new byte[]{}, 55), referer);
                                view.loadUrl(url, extraHeaders);
                            } catch (Exception e) {
                                LOG.d(StringDecryptor.decrypt(new byte[]{}, 76), StringDecryptor.decrypt(new byte[]{}, 163), e);
                                view.loadUrl(url);
                            }
                        }
                        return true;
                    } else {
                        LOG.e(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 199));
                        return false;
                    }
                } else {
                    // 启动Intent处理非页面跳转
                    String action = StringDecryptor.decrypt(new byte[]{}, 199);
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(action, uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        LOG.d(StringDecoder.decode(new byte[]{}, 24), e.getMessage());
                    }
                    return true;
                }
            }
        });

        // Sends the 0–100 progress straight to the bar, whose default maximum is 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        // Hands downloads to the browser. If the download URL is the page now shown, the WebView
        // goes back, so it does not stay on an entry that only started a download.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // 下载文件
                Helpers.openByBrowser(activity, url);
                // 后退url
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * Used by loadUrl and by every bridge check. It rejects empty and non-network URLs and any URL
     * with user info. It then requires that the host not contain the checked fragment and that it
     * end with one of the listed suffixes.
     */
    private boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String[] suffixes = {};
        Uri uri = Uri.parse(url);
        if (uri.getUserInfo() != null) {
            return false;
        }
        String domain = uri.getHost();
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 91) + domain);
        if (!domain.contains(StringDecoder.decode(new byte[]{}, 160))) {
            // 检查域名后缀
            for (int i = 0; i < 2; i++) {
                if (domain.endsWith(suffixes[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * requestWindowFeature has to come before setContentView, which setupLayout calls. The close
     * action is read before loading, and the kill flag is read last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setupLayout();
        configureWebView();

        Map<String, String> params = this.params;
        setCloseAction(params.get(StringDecoder.decode(new byte[]{}, 47)));
        String url = params.get(StringDecryptor.decrypt(new byte[]{}, 15));
        // 加载url
        loadUrl(url);
        // 最后处理进程的生死
        if (!TextUtils.isEmpty(params.get(StringDecoder.decode(new byte[]{}, 199)))) {
            killProcessOnExit = Boolean.parseBoolean(params.get(StringDecryptor.decrypt(new byte[]{}, 64)));
        }
    }

    /**
     * Walks back through WebView history first. Only when none is left does it kill the process if
     * asked, or else fall back to the base behaviour.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        if (killProcessOnExit) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    /**
     * Null or empty input keeps the current value. "1" becomes 1, while "abc" is logged and also
     * keeps the current value.
     */
    private void setCloseAction(String action) {
        try {
            if (!TextUtils.isEmpty(action)) {
                this.closeAction = Integer.valueOf(action);
            }
        } catch (NumberFormatException e) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 81), e.toString());
        }
    }

    /**
     * Empty URLs are ignored. A disallowed URL removes the bridge name and is not loaded. An
     * allowed one gets the JsBridge and one appended parameter pair, then is stored, reported and
     * loaded.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 检查白名单
        if (!isAllowedUrl(url)) {
            if (webView != null) {
                // 移除可能已经被添加的interface
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 84));
            }
            return;
        }
        // 添加jsbridge给url授权
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decrypt(new byte[]{}, 126));
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecryptor.decrypt(new byte[]{}, 165), StringDecryptor.decrypt(new byte[]{}, 227));
            url = UrlHelpers.appendParams(url, headers);
            this.url = url;
            // 记录url
            ConfigParser.reportBasicParams(activity, url);
            // Stored before loading, so bridge calls made while the page starts already pass the
            // allowed check.
            pendingUrl = url;
            webView.loadUrl(url);
        }
    }

    /**
     * With the account flow and no login, it reports code 1 with no session; the login bridge
     * reports 0 on success. With the payment flow, it finishes the payment only while one is in
     * progress.
     */
    private void handleClose() {
        if (closeAction == 0) { // 账号
            if (!accountLoggedIn) {
                LoginSession.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (closeAction == 1) {   // 支付
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().finishPay((Context) activity);
            }
        }
    }

    /**
     * handleClose runs first, while the activity is still usable. The WebView is detached from its
     * parent before destroy and then cleared, so the null checks elsewhere see it gone.
     */
    @Override
    public void onDestroy() {
        handleClose();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Requests portrait only when another orientation is set; any exception is logged and ignored.
     */
    @Override
    public void setPortraitOrientation() {
        try {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 154), StringDecryptor.decrypt(new byte[]{}, 254) + e.getMessage());
        }
    }

    // 定义JS需要调用的方法
    public class JsBridge {
        /**
         * JsBridge methods are called from page JavaScript on a background thread, and each
         * catches Throwable and reports it, so nothing propagates back into the WebView.
         * getFingerCode returns the account id, or "" when the page is not allowed or an error
         * occurs.
         */
        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return "";
                }
                return SdkController.getInstance().getAccountId();
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
            return "";
        }

        /**
         * Passes the page's payment status, order id and amount to PayManager.
         */
        @JavascriptInterface
        public void onPayResult(int payStatus, String orderId, String amount) {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                PayManager.getInstance().recordResult(payStatus, orderId, amount);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }

        }

        /**
         * Sets accountLoggedIn first, so the finish below does not make handleClose report a
         * failure. Session and key come from the same JSON. Finishing and the success callback are
         * posted to the UI thread, while the cookie encryption runs on a worker thread.
         */
        @JavascriptInterface
        public void onVivoAccountLogin(final String json) {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                accountLoggedIn = true;
                final String key = ConfigParser.parseCookie(json);
                final SessionInfo sessionInfo = ConfigParser.parseSession(json);
                LoginSession.getInstance().setUserInfo(sessionInfo);
                SessionManager.getInstance().register(appId, sessionInfo, null);
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        LoginSession.getInstance().notifyLoginResult(0, sessionInfo, -1);
                        PayManager.getInstance().setConfig(json);
                        WebPageActivity.this.finish();
                    }
                });
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        CookieSyncManager.getInstance(activity).encryptAccountCookie(sessionInfo, key);
                    }
                });
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        /**
         * Acts only on status 1: it clears cookies through clearAllCookie, which checks the page
         * again, and reports the stored URL anew.
         */
        @JavascriptInterface
        public void onVivoAccountLogout(int status) {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                if (status == 1) {
                    clearAllCookie();
                    if (webView != null) {
                        ConfigParser.reportBasicParams(activity, url);
                    }
                }
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        /**
         * Finishing triggers onDestroy and so handleClose.
         */
        @JavascriptInterface
        public void close() {
            WebPageActivity.this.finish();
        }

        /**
         * 0 clears at once, posted to the WebView so it runs on its thread. Any other value defers
         * the clear to the next visited-history update; for example, clearHistory(1) followed by a
         * navigation leaves nothing to go back to.
         */
        @JavascriptInterface
        public void clearHistory(int immediately) {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                if (immediately == 0) {
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        });

                    }
                } else {
                    historyClearPending = true;
                }
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }

        }

        /**
         * Passes the page's value to ConfigParser with the activity.
         */
        @JavascriptInterface
        public void addAccountSecretParam(String param) {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                ConfigParser.setAccountSecret(activity, param);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        /**
         * The order id and token are only logged; resumePay receives just the activity.
         */
        @JavascriptInterface
        public void restartPay(String orderId, String token) {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                LOG.d(StringDecoder.decode(new byte[]{}, 116), StringDecryptor.decrypt(new byte[]{}, 101) + orderId + StringDecoder.decode(new byte[]{}, 94) + token);
                PayManager.getInstance().resumePay(activity);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        /**
         * The log line comes before the check, so rejected calls are logged as well.
         */
        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 3));
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                ConfigParser.clearCookies();
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        /**
         * Kills the current process.
         */
        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                Helpers.killCurrentProcess();
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        /**
         * Passes the page's argument and flag to AntiAddictionManager with the application
         * context, not the activity.
         */
        @JavascriptInterface
        public void doAntiAddiction(String param, boolean aBool) {
            LOG.i(StringDecoder.decode(new byte[]{}, 150), StringDecryptor.decrypt(new byte[]{}, 196));
            try {
                if (!isAllowedUrl(pendingUrl)) {
                    return;
                }
                AntiAddictionManager.getInstance().handleAntiAddiction(activity.getApplicationContext(), param, aBool);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }

        }

    }

}
