/*
 * Builds a rounded white card in code with a centred title, a body text and a row of buttons, and
 * hands the views out through getters so the caller can set text and click handlers. The style
 * decides whether the row holds both buttons or only the right one. Both button TextViews are
 * always created, so getLeftButton never returns null even when the left button is not shown.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.unionsdk.utils.DensityUtil;

/**
 * 弹窗内容：标题、正文和底部按钮（两个或一个），在代码中构建
 */
public class DialogLayout extends LinearLayout {

    public enum DialogLayoutStyle {
        SINGLE_BUTTON, TWO_BUTTONS
    }

    private final TextView titleTextView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    /**
     * Defaults to the two-button style.
     */
    public DialogLayout(Context context) {
        this(context, DialogLayoutStyle.TWO_BUTTONS);
    }

    public DialogLayout(Context context, DialogLayoutStyle style) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(20);
        setPadding(pad, pad, pad, dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        setBackground(bg);

        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(12);
        contentParams.bottomMargin = dp(16);
        addView(contentView, contentParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftButton = createButton(context, Color.rgb(0xE0, 0xE0, 0xE0), Color.rgb(0xBD, 0xBD, 0xBD), Color.BLACK);
        leftButton.setText("Cancel");
        rightButton = createButton(context, Color.rgb(0x41, 0x5F, 0xFF), Color.rgb(0x2A, 0x3F, 0xB0), Color.WHITE);
        rightButton.setText("OK");
        // The left button is added only in two-button mode, while the right button is added in
        // either case, so with a single button it fills the whole row.
        if (style != DialogLayoutStyle.SINGLE_BUTTON) {
            // Width 0 with weight 1 makes the buttons split the row equally, and the 8 dp right
            // margin puts a gap between them.
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.rightMargin = dp(8);
            buttons.addView(leftButton, lp);
        }
        buttons.addView(rightButton, new LayoutParams(0, dp(44), 1));
    }

    private TextView createButton(Context context, int normal, int pressed, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        StateListDrawable states = new StateListDrawable();
        // The pressed state goes first because a StateListDrawable uses the first entry that
        // matches; the empty state array matches every state and acts as the fallback.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed));
        states.addState(new int[]{}, shape(normal));
        button.setBackground(states);
        button.setClickable(true);
        return button;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // A 22 dp radius on a 44 dp tall button rounds its ends into full semicircles.
        d.setCornerRadius(dp(22));
        return d;
    }

    /**
     * Converts dp to pixels through DensityUtil.dip2px with this view's context.
     */
    private int dp(float v) {
        return DensityUtil.dip2px(getContext(), v);
    }

    /**
     * Returns a size 300 dp wide and as tall as the content, for whatever code places the card.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
