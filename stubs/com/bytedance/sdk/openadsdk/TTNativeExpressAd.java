// Stand-in for com.bytedance.sdk.openadsdk (third-party ad SDK): one express ad. render() builds
// its view; a tap on the view is a click, its attach is the show, its close button (first child)
// calls the dislike callback when one is set, else dismisses.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public static final int RENDER_ERROR_DESTROYED = 106;
    private final Context context;
    private final AdSlot adSlot;
    private AdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout expressView;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        if (destroyed) {
            if (interactionListener != null) {
                interactionListener.onRenderFail(null, "ad destroyed", RENDER_ERROR_DESTROYED);
            }
            return;
        }
        expressView = new FrameLayout(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown && interactionListener != null) {
                    shown = true;
                    interactionListener.onAdShow(this, 1);
                }
            }
        };
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here onShow and onSelected fire together with no dialog, always position 0 and
                // "close"; the SDK's own dislike dialog waits for the user's choice and can end in
                // onCancel instead.
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "close", false);
                } else if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }
        });
        expressView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        expressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, 1);
                }
            }
        });
        // onRenderSuccess fires inside render() before it returns; the SDK's own express ads
        // render asynchronously and report the result later.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(expressView, adSlot.getExpressViewAcceptedWidth(),
                    adSlot.getExpressViewAcceptedHeight());
        }
    }

    public void destroy() {
        destroyed = true;
        expressView = null;
    }
}
