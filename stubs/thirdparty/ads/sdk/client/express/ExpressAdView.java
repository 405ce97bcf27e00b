// Stand-in for the third-party express ad SDK (thirdparty.ads.sdk): the rendered express ad, a
// video view (lib.media.player) that reports render, exposure (when attached), click (a tap) and
// close (its own close button, the first child) to the loader's Listener.
package thirdparty.ads.sdk.client.express;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lib.media.player.core.video.VideoView;

public class ExpressAdView extends VideoView {
    private final ExpressAdLoader.Listener listener;
    private final AdSize adSize;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    ExpressAdView(Context context, AdSize adSize, ExpressAdLoader.Listener listener) {
        super(context);
        this.listener = listener;
        this.adSize = adSize;
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    ExpressAdView.this.listener.onADClosed(ExpressAdView.this);
                }
            }
        });
        addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    ExpressAdView.this.listener.onADClicked(ExpressAdView.this);
                }
            }
        });
    }

    // The bid price changes nothing in this stand-in's ad.
    public void setBidEcpm(int ecpm) {
    }

    public void render() {
        if (destroyed || adSize == null || adSize.getWidth() == 0) {
            listener.onRenderFail(this);
            return;
        }
        rendered = true;
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered && !exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
