/*
 * Runs a payment-verification page that picks one of two dialogs from its parameter map and
 * reports each outcome to PluginAuthManager. onCreate reads a type parameter: one value opens
 * BrowserLinkDialog, another opens PayConfirmDialog, and any other value finishes the page with
 * failure 107. Confirming in PayConfirmDialog fetches pay info through SdkController, then starts
 * payV2 and maps its result code to onVerifyOk or onVerifyFailed; declining or pressing back
 * reports a failure code instead. Cancelling either dialog finishes the page through a cancel
 * listener, and onResume clears the click guard and may finish the page with failure 102.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.auth.PluginAuthManager;
import com.vivo.unionsdk.auth.SdkController;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Description: 根据参数显示支付确认弹窗或浏览器跳转弹窗
 */
public class PayDialog extends BasePage {
    /**
     * Holds the dialog chosen in onCreate; it stays null for an unknown type, which is why each
     * later use checks for null.
     */
    private TwoButtonDialog dialog;

    public PayDialog(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    /**
     * Wraps a single inner event into the array form EventReporter takes.
     */
    public static void reportEvent(Context context, String event, String innerEvent) {
        EventReporter.report(context, event, new String[]{innerEvent});
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 221));
        // Clears the click guard so the browser button works again once the user returns to this
        // page.
        if (dialog != null) {
            dialog.resetClicked();
        }
        // When this parameter matches the fixed value on resume, the page finishes first and then
        // reports failure 102.
        if (TextUtils.equals(params.get(StringDecoder.decode(new byte[]{}, 226)),
                StringDecoder.decode(new byte[]{}, 233))) {
            finish();
            PluginAuthManager.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public int getOrientation() {
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String type = params.get(StringDecryptor.decryptString(new byte[]{}, 70));
        LOG.d(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 173) + type);
        // String.valueOf turns a missing type into the text "null", so the hash and equals checks
        // below never see null.
        String value = String.valueOf(type);
        // Comparing the hash code first and then calling equals follows the shape of a switch over
        // strings; a matching hash alone does not select a branch.
        int hashCode = value.hashCode();
        if (hashCode == 49 && value.equals(StringDecoder.decode(new byte[]{}, 32))) {
            EventReporter.report(activity, StringDecoder.decode(new byte[]{}, 141), new String[0]);
            dialog = new BrowserLinkDialog(activity);
        } else if (hashCode == 50 && value.equals(StringDecoder.decode(new byte[]{}, 79))) {
            EventReporter.report(activity, StringDecoder.decode(new byte[]{}, 28), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // Any other type, including a missing one, closes the page and reports failure 107
            // without showing a dialog.
            finish();
            PluginAuthManager.getInstance().onVerifyFailed(107);
        }
        if (dialog != null) {
            // Every cancel of the chosen dialog, whether from a button calling cancel() or from
            // the back key, finishes this page.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PayDialog.this.finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean handleBackPressed() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 160));
        // Unlike ErrorDialog, back presses on the page itself fall through to BasePage's default
        // handling.
        return super.handleBackPressed();
    }

    /**
     * 确认后请求支付信息并调起支付，结果在回调中上报
     */
    public static class PayConfirmDialog extends TwoButtonDialog {
        public PayConfirmDialog(Context context) {
            super(context);
            // Runs after the super constructor so that the title, content and button views are
            // already bound.
            initViews();
        }

        public void initViews() {
            setTitleText(StringDecoder.decode(new byte[]{}, 113));
            setContentText(StringDecryptor.decryptString(new byte[]{}, 91));
            setRightButtonText(StringDecoder.decode(new byte[]{}, 86)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayDialog.reportEvent(getContext(), StringDecryptor.decryptString(new byte[]{}, 31),
                            StringDecoder.decode(new byte[]{}, 141));
                    // dismiss does not fire the cancel listener, so the page stays open while pay
                    // info and the pay result are pending.
                    dismiss();
                    PayRequest request = new PayRequest();
                    // The payment request carries the cookie parameters held by PluginAuthManager.
                    request.setPayParams(PluginAuthManager.getInstance().getCookieParams());
                    SdkController.getInstance().sendCommandWithPayCallback(request, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo vivoPayInfo) {
                            // Without pay info, verification ends with failure 105, and the cancel
                            // then finishes the page.
                            if (vivoPayInfo == null) {
                                PluginAuthManager.getInstance().onVerifyFailed(105);
                                PayConfirmDialog.this.cancel();
                                return;
                            }
                            // The cast holds for dialogs built by PayDialog, which passes its
                            // Activity as the context.
                            Activity activity = (Activity) PayConfirmDialog.this.getHostContext();
                            LOG.d(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 227));
                            SdkClientManager.getInstance().getProxyClient().payV2(activity, vivoPayInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                                    // Code 0 counts as success; any other code is passed unchanged
                                    // to onVerifyFailed as the reason.
                                    if (code == 0) PluginAuthManager.getInstance().onVerifyOk();
                                    else PluginAuthManager.getInstance().onVerifyFailed(code);
                                    // Cancelling after the earlier dismiss still triggers the
                                    // page's cancel listener, which finishes PayDialog once the
                                    // result is reported.
                                    PayConfirmDialog.this.cancel();
                                }
                            });
                        }
                    }, getContext().getPackageName());
                }
            });
            setLeftButtonText(StringDecryptor.decryptString(new byte[]{}, 188)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayDialog.reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 95),
                            StringDecoder.decode(new byte[]{}, 97));
                    // The dialog is cancelled, finishing the page, before failure 106 is reported.
                    PayConfirmDialog.this.cancel();
                    PluginAuthManager.getInstance().onVerifyFailed(106);
                }
            });
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 36), StringDecryptor.decryptString(new byte[]{}, 221));
        }

        @Override
        public void onBackPressed() {
            // The base Dialog behaviour cancels the dialog, so the page closes before 106 is
            // reported, as with the decline button.
            super.onBackPressed();
            PayDialog.reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 202),
                    StringDecryptor.decryptString(new byte[]{}, 81));
            PluginAuthManager.getInstance().onVerifyFailed(106);
        }
    }

    /**
     * 跳转到浏览器
     */
    public static class BrowserLinkDialog extends TwoButtonDialog {
        public BrowserLinkDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleText(StringDecoder.decode(new byte[]{}, 195));
            setContentText(StringDecoder.decode(new byte[]{}, 101));
            setRightButtonText(StringDecoder.decode(new byte[]{}, 59)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止重复点击，恢复页面时重置
                    if (clicked) return;
                    // Setting the flag before opening the browser blocks a second tap from opening
                    // it again until onResume calls resetClicked.
                    clicked = true;
                    PayDialog.reportEvent(getContext(), StringDecryptor.decryptString(new byte[]{}, 7),
                            StringDecoder.decode(new byte[]{}, 105));
                    // The dialog stays open while the browser is shown, and this button reports no
                    // verification result.
                    Helpers.openByBrowser((Activity) BrowserLinkDialog.this.getHostContext(),
                            StringDecryptor.decryptString(new byte[]{}, 197));
                }
            });
            setLeftButtonText(StringDecryptor.decryptString(new byte[]{}, 238)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayDialog.reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 140),
                            StringDecoder.decode(new byte[]{}, 208));
                    // Unlike the decline button in PayConfirmDialog, failure 101 is reported here
                    // before the cancel finishes the page.
                    PluginAuthManager.getInstance().onVerifyFailed(101);
                    cancel();
                }
            });
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 213));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            PayDialog.reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 235),
                    StringDecoder.decode(new byte[]{}, 7));
            // Back reports the same failure code, 101, as the cancel button.
            PluginAuthManager.getInstance().onVerifyFailed(101);
        }
    }
}
