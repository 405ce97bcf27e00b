/*
 * Provides a base dialog with a title, content text and left and right buttons, all taken from a
 * DialogLayout. The constructor runs createContentView, then bindViews, then hideTopBackground. A
 * subclass that overrides createContentView must assign contentView there, or every view field
 * stays null. The title and content setters skip a missing view, but the button setters do not,
 * and subclasses use the public clicked flag as a tap guard that resetClicked clears.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 * 带标题、内容和左右两个按钮的弹窗
 */
public class TwoButtonDialog extends Dialog {
    public Context context;
    private TextView contentTextView;
    public DialogLayout contentView;
    public boolean clicked = false;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public TwoButtonDialog(Context context) {
        super(context);
        this.context = context;
        // Touches outside the dialog do not cancel it, so only the buttons and the back key close
        // it.
        setCanceledOnTouchOutside(false);
        // This is called from the constructor, so a subclass override runs before that subclass's
        // own fields are assigned.
        createContentView();
        bindViews();
        hideTopBackground();
    }

    private void bindViews() {
        if (this.contentView != null) {
            this.titleView = this.contentView.getTitleTextView();
            this.contentTextView = this.contentView.getContentView();
            this.leftButton = this.contentView.getLeftButton();
            this.rightButton = this.contentView.getRightButton();
        }
    }

    private void hideTopBackground() {
        // 将按名称查找到的视图背景设为透明，找不到时忽略
        try {
            // getIdentifier with a null type and package needs a fully qualified name. If the name
            // does not resolve, the id is 0, findViewById returns null, and the call throws, which
            // the catch ignores.
            findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 228), null, null))
                    .setBackgroundColor(0);
        } catch (Exception ignored) {
        }
    }

    public void setContentText(String contentText) {
        if (this.contentTextView != null) {
            // Content is parsed as HTML, so markup in the text is rendered rather than shown
            // literally.
            this.contentTextView.setText(Html.fromHtml(contentText));
        }
    }

    public TextView setLeftButtonText(String text) {
        // There is no null check here, unlike setTitleText, so a layout without a left button
        // throws.
        this.leftButton.setText(text);
        return this.leftButton;
    }

    public void resetClicked() {
        clicked = false;
    }

    public View getContentTextView() {
        return this.contentTextView;
    }

    public Context getHostContext() {
        return this.context;
    }

    public void setTitleText(String text) {
        if (this.titleView != null) {
            this.titleView.setText(Html.fromHtml(text));
        }
    }

    public TextView setRightButtonText(String text) {
        this.rightButton.setText(text);
        return this.rightButton;
    }

    public void createContentView() {
        // A transparent window background leaves only the DialogLayout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLayout contentView = new DialogLayout(this.context);
        setContentView(contentView, contentView.getDefaultLayoutParams());
        this.contentView = contentView;
    }
}
