/*
 * Builds the retain dialog's content as one vertical white column: a message, the ad's card with
 * title and description, a filled open button, a gray continue button and a smaller give-up text.
 * Each clickable part is registered through bindAction with its action code, so the
 * AdDialogContainer base decides what each code does. Subclasses can change the top line by
 * overriding getMessage.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.popup.AdDialogContainer;
import com.vivo.mobilead.util.DensityUtils;
import com.zm.ttds.vivo.R;

/**
 * The dialog shown when the reward video is skipped before the reward: the ad's card (503), its
 * button (505), continue watching (502) and give up (504).
 */
public class DefaultAdDialog extends AdDialogContainer<AdItem2> {

    public DefaultAdDialog(Context context) {
        super(context);
    }

    /** The line above the ad's card. */
    protected String getMessage() {
        return getContext().getString(R.string.adviews_a_retain_title);
    }

    @Override
    protected View createContentView(AdItem2 adItem) {
        Context context = getContext();
        // 16 dp converted to pixels for this screen, used as padding for both the column and the
        // card.
        int pad = DensityUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView message = text(context, getMessage(), 16, Color.BLACK);
        root.addView(message);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        // A null ad gives an empty title and description instead of failing.
        card.addView(text(context, adItem == null ? "" : adItem.getTitle(), 15, Color.BLACK));
        card.addView(text(context, adItem == null ? "" : adItem.getDesc(), 13, Color.DKGRAY));
        // The whole card carries action 503, so a tap on its title or description counts as a card
        // click.
        bindAction(card, 503, true);
        root.addView(card);

        TextView button = button(context, context.getString(R.string.adviews_a_open), 0xFF456FFF, Color.WHITE);
        bindAction(button, 505, true);
        root.addView(button);
        TextView resume = button(context, context.getString(R.string.adviews_a_continue), 0xFFE8E8E8, Color.BLACK);
        bindAction(resume, 502, true);
        root.addView(resume);
        TextView giveUp = text(context, context.getString(R.string.adviews_a_give_up), 13, Color.GRAY);
        // No bottom padding, and the 16 dp top padding separates give-up from the buttons above.
        giveUp.setPadding(pad, pad, pad, 0);
        bindAction(giveUp, 504, true);
        root.addView(giveUp);
        return root;
    }

    /**
     * Every text is centered and sized in dp, so it follows the density but not the user's font
     * scale.
     */
    private static TextView text(Context context, String text, int sizeDp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static TextView button(Context context, String text, int bgColor, int textColor) {
        TextView view = text(context, text, 15, textColor);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(DensityUtils.dip2px(context, 20));
        view.setBackground(bg);
        // Buttons fill the width at 40 dp tall with 10 dp above each; corners of 20 dp, half the
        // height, make both ends fully round.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(context, 40));
        lp.topMargin = DensityUtils.dip2px(context, 10);
        view.setLayoutParams(lp);
        return view;
    }
}
