/*
 * Builds a 300 dp wide, rounded white dialog with one scrollable text area and an OK text that
 * dismisses it. The views are laid out once in the constructor. show(int) then fills the text from
 * the bound ad item and records the page, which getPage reports. Show and dismiss events are
 * forwarded to an optional DialogListener, which can be set at any time because the forwarding
 * reads the field when each event fires.
 */
package com.vivo.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 应用信息弹窗：page 0 开发者与版本，1 应用介绍，2 应用描述
 */
public class AdDialog extends Dialog {

    /**
     * dismiss fires for every way the dialog closes, including the OK text and a touch outside.
     */
    public interface DialogListener {
        void dismiss();

        void onShow();
    }

    private final AdItem2 adItem;
    private final String sourceAppend;
    private DialogListener dialogListener;
    /**
     * This stays -1 until show(int) gets past its Activity check; after that it keeps the last
     * page requested, even one outside 0 to 2.
     */
    private int page = -1;
    private TextView contentView;

    public AdDialog(Context context, AdItem2 adItem, String sourceAppend) {
        super(context);
        this.adItem = adItem;
        this.sourceAppend = sourceAppend;
        // This must run before setContentView in initView, because window features can't be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        initView(context);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.onShow();
                }
            }
        });
        // Calling setOnShowListener or setOnDismissListener again later would replace these
        // listeners and cut DialogListener off from the events.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.dismiss();
                }
            }
        });
    }

    private void initView(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 10.0f));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background);
        int padding = DensityUtils.dp2px(context, 16.0f);
        root.setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        // The text sits in a ScrollView, so a long description can scroll instead of pushing the
        // OK text out of view.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(contentView);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView closeView = new TextView(context);
        closeView.setText(android.R.string.ok);
        closeView.setGravity(Gravity.CENTER);
        closeView.setTextColor(Color.rgb(0x41, 0x6F, 0xF9));
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        closeView.setPadding(0, padding, 0, 0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(closeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 300.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public int getPage() {
        return page;
    }

    /** Shows one page of the app's information (0, 1 or 2). */
    public void show(int page) {
        Context context = getContext();
        // Returns without showing the dialog or changing page when the owning Activity is
        // finishing, because a dialog can't be attached to a window that is being torn down.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        this.page = page;
        contentView.setText(pageText(page));
        show();
    }

    private CharSequence pageText(int page) {
        // A missing item or AdInfo gives an empty page rather than null text.
        AdInfo info = adItem == null ? null : adItem.getAdInfo();
        if (info == null) {
            return "";
        }
        switch (page) {
            case 0:
                // Developer and version each appear only when non-empty, with a line break only
                // when both are present: developer X and version 1.2 give X, a line break, then
                // 1.2; the version alone gives 1.2; neither gives an empty string.
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(info.getDeveloper())) {
                    builder.append(info.getDeveloper());
                }
                if (!TextUtils.isEmpty(info.getVersionName())) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(info.getVersionName());
                }
                return builder.toString();
            case 1:
                return info.getIntro() == null ? "" : info.getIntro();
            // Every page other than 0 and 1 ends up here, so 2 and out-of-range values such as -1
            // all show the description; a null description becomes an empty string.
            default:
                return info.getDescription() == null ? "" : info.getDescription();
        }
    }
}
