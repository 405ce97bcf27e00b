/*
 * Shows an error page whose only exit is a button that ends the current process. On creation the
 * page reads a message from its parameter map and passes it to ErrorMessageDialog. That dialog
 * builds a single-button DialogLayout, falls back to fixed text when the message is empty, and
 * ignores the back key. The page itself also swallows back presses, so the user cannot leave
 * either layer without pressing the button.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * Description: 显示不可取消的错误弹窗，点击按钮即结束当前进程
 */
public class ErrorDialog extends BasePage {
    public ErrorDialog(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 83),
                StringDecoder.decode(new byte[]{}, 250));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The value may be absent; initViews substitutes default text when it is null or empty.
        String message = params.get(StringDecoder.decode(new byte[]{}, 246));
        ErrorMessageDialog dialog = new ErrorMessageDialog(activity, message);
        dialog.show();
    }

    @Override
    public boolean handleBackPressed() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 59),
                StringDecryptor.decryptString(new byte[]{}, 129));
        // Returning true marks the back press as handled, so the page stays open.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getOrientation() {
        return 1;
    }

    /**
     * Description: 返回键无效，只能通过按钮结束进程的错误弹窗
     */
    public static class ErrorMessageDialog extends TwoButtonDialog {
        public String message;

        /**
         * The super constructor already calls createContentView and binds the views, so initViews
         * can only run after it; message is assigned first so initViews sees it.
         */
        public ErrorMessageDialog(Context context, String message) {
            super(context);
            this.message = message;
            initViews();
        }

        @Override
        public void createContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // With the single-button style, only the right button is given text and a click
            // handler below.
            DialogLayout contentView = new DialogLayout(context, DialogLayout.DialogLayoutStyle.SINGLE_BUTTON);
            setContentView(contentView, contentView.getDefaultLayoutParams());
            this.contentView = contentView;
        }

        @Override
        public void onBackPressed() {
            // 屏蔽返回键
        }

        public void initViews() {
            setTitleText(StringDecoder.decode(new byte[]{}, 253));
            if (TextUtils.isEmpty(message)) {
                message = StringDecoder.decode(new byte[]{}, 71);
            }
            setContentText(message);

            View view = getContentTextView();
            if (view instanceof TextView) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 16 dp is scaled by screen density; at
                // density 2.0 this gives 32 px of left padding.
                int padding = (int) TypedValue.applyDimension(1, 16.0F, context.getResources().getDisplayMetrics());
                view.setPadding(padding, 0, 0, 0);
            }
            setRightButtonText(StringDecoder.decode(new byte[]{}, 54)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ends the whole process rather than just closing the dialog.
                    Helpers.killCurrentProcess();
                }
            });
        }
    }
}
