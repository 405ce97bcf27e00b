/*
 * Shows a permission and intro style ad card on BaseAdView: a FrameLayout container with content,
 * footer and overlay views, an image frame, a button bar and several text views. Introduce,
 * permission and privacy taps go to the shared adViewAdapter with the matching
 * NativeAdRequest.CardAction. Runnable tasks, image callbacks, a pre-draw listener and a touch
 * listener are nested classes. Those that keep the view read its state through the static
 * accessors at the end, which expose adData, adBitmap, counter, clickCount, pageIndex, container,
 * the adapter and the footer and content views. A Counter held in counter turns an AdData into an
 * int.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.widgets.RatioFrameLayout;

import java.util.List;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ads.view.base.BaseAdView;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeViewHolder;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest;
import app.sdk.internal.feature.image.ImageCache;

public class PermissionIntroView extends BaseAdView {

    public int sizeLimit;
    /**
     * getClickCount reads this count and incrementClickCount advances it. As an int field it
     * starts at zero.
     */
    public int clickCount;
    public int pageIndex;
    public int pageCount;
    public int position;
    public int retries;
    /**
     * Stays null until a Counter is stored, so getCounter may hand back null to its callers.
     */
    public Counter counter;

    public int flags;

    public FrameLayout container;

    public View contentView;
    public View footerView;
    public View overlayView;

    public RatioFrameLayout item;

    public LinearLayout buttonBar;

    public TextView titleView;
    public TextView hintView;
    public TextView tipView;
    public TextView nameView;
    public TextView introView;
    public TextView titleLabel;
    public TextView subtitleView;
    public TextView descriptionView;
    public TextView actionView;

    static {
        UOrV.classes2Init0(906);
    }

    public PermissionIntroView(@NonNull Context context, @NonNull NativeAdViewAdapter presenter) {
        super(context, presenter);
    }

    public final native void OOO0OOO0();

    @Override
    public native void O0o0oO0();

    @Override
    public native void o0OOO0O0(View view);

    @Override
    public native void OO0oo(AdViewHost adViewHost, String text);

    public native List<View> Oo0oOO();

    public native NativeViewHolder OO0o0O();

    public native RatioFrameLayout OO0O0O();

    public native TextView O0oOOO0();

    public native void Ooooo0(Counter counter);

    @Override
    public native void O0OO0O0(int value);

    public final native void o0O0oOO(RatioFrameLayout ratioFrameLayout);

    public final native void ooo0o0(RatioFrameLayout ratioFrameLayout, Bitmap bitmap);

    @Override
    public native void ooOOo0O(Bitmap bitmap);

    public final native void o0oo0O0(RatioFrameLayout ratioFrameLayout, FrameLayout.LayoutParams layoutParams);

    @Override
    public native boolean O0Oo();

    @Override
    public native void onClick();

    @Override
    public native String o0oo0o0();

    @Override
    public native void OOo0oO();

    public final native void OOo0oo0();

    public final native void OOooOO0();

    public final native void o();

    public final native void oO0O0OO();

    /**
     * Post-increment: it returns the count before the step. For example, the first call returns 0
     * and leaves clickCount at 1, and the second returns 1 and leaves 2. No bound is checked, so a
     * step past Integer.MAX_VALUE wraps the field to Integer.MIN_VALUE.
     */
    public static int incrementClickCount(PermissionIntroView permissionIntroView) {
        int i = permissionIntroView.clickCount;
        permissionIntroView.clickCount = i + 1;
        return i;
    }

    /**
     * Each of the three public click entries delegates to a private helper that sends the tapped
     * view to adViewAdapter with one fixed CardAction. No count is kept here; clickCount changes
     * only through incrementClickCount.
     */
    public void onPrivacyClicked(View view) {
        onPrivacyClick(view);
    }

    private void onPrivacyClick(View view) {
        this.adViewAdapter.onViewClick(NativeAdRequest.CardAction.PRIVACY, view);
    }

    public void onPermissionClicked(View view) {
        onPermissionClick(view);
    }

    private void onPermissionClick(View view) {
        this.adViewAdapter.onViewClick(NativeAdRequest.CardAction.PERMISSION, view);
    }

    public void onIntroduceClicked(View view) {
        onIntroduceClick(view);
    }

    private void onIntroduceClick(View view) {
        this.adViewAdapter.onViewClick(NativeAdRequest.CardAction.INTRODUCE, view);
    }

    /**
     * Like IntroClickListener and TouchListener, its constructor drops the view argument, so the
     * listener carries no reference to the card.
     */
    public static class PrivacyClickListener implements View.OnClickListener {
        static {
            UOrV.classes2Init0(732);
        }

        public PrivacyClickListener(PermissionIntroView permissionIntroView) {
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Unlike PrivacyClickListener, it keeps the view in a final field for its native onClick.
     */
    public static class PermissionClickListener implements View.OnClickListener {
        public final PermissionIntroView intro;

        static {
            UOrV.classes2Init0(526);
        }

        public PermissionClickListener(PermissionIntroView permissionIntroView) {
            this.intro = permissionIntroView;
        }

        @Override
        public native void onClick(View view);
    }

    public static class IntroClickListener implements View.OnClickListener {
        static {
            UOrV.classes2Init0(955);
        }

        public IntroClickListener(PermissionIntroView permissionIntroView) {
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Keeps only the RelativeLayout; the view passed to the constructor is not stored.
     */
    public static class LayoutTask implements Runnable {
        public final RelativeLayout layout;

        static {
            UOrV.classes2Init0(753);
        }

        public LayoutTask(PermissionIntroView permissionIntroView, RelativeLayout relativeLayout) {
            this.layout = relativeLayout;
        }

        @Override
        public native void run();
    }

    /**
     * LoadTask, RefreshTask and ShowTask each hold the view for their native run method. Building
     * one does no work by itself; the work runs only when run is called.
     */
    public static class LoadTask implements Runnable {
        public final PermissionIntroView intro;

        static {
            UOrV.classes2Init0(286);
        }

        public LoadTask(PermissionIntroView permissionIntroView) {
            this.intro = permissionIntroView;
        }

        @Override
        public native void run();
    }

    public static class RefreshTask implements Runnable {
        public final PermissionIntroView intro;

        static {
            UOrV.classes2Init0(562);
        }

        public RefreshTask(PermissionIntroView permissionIntroView) {
            this.intro = permissionIntroView;
        }

        @Override
        public native void run();
    }

    public static class ShowTask implements Runnable {
        public final PermissionIntroView intro;

        static {
            UOrV.classes2Init0(261);
        }

        public ShowTask(PermissionIntroView permissionIntroView) {
            this.intro = permissionIntroView;
        }

        @Override
        public native void run();
    }

    /**
     * Targets a plain ImageView, while PictureLoadCallback below also carries the RatioFrameLayout
     * around the picture. Both receive either a key with a Bitmap or a key with a second string.
     */
    public static class ImageLoadCallback implements ImageCache.Listener {
        public final PermissionIntroView intro;
        public final ImageView imageView;

        static {
            UOrV.classes2Init0(1026);
        }

        public ImageLoadCallback(PermissionIntroView permissionIntroView, ImageView imageView) {
            this.intro = permissionIntroView;
            this.imageView = imageView;
        }

        @Override
        public native void O0o0Oo0(String key, Bitmap bitmap);

        @Override
        public native void O0o0oO0(String key, String value);
    }

    public static class PictureLoadCallback implements ImageCache.Listener {
        public final PermissionIntroView intro;
        public final RatioFrameLayout item;
        public final ImageView imageView;

        static {
            UOrV.classes2Init0(281);
        }

        public PictureLoadCallback(PermissionIntroView permissionIntroView, RatioFrameLayout ratioFrameLayout, ImageView imageView) {
            this.intro = permissionIntroView;
            this.item = ratioFrameLayout;
            this.imageView = imageView;
        }

        @Override
        public native void O0o0Oo0(String key, Bitmap bitmap);

        @Override
        public native void O0o0oO0(String key, String value);
    }

    /**
     * Under the ViewTreeObserver contract, returning true from onPreDraw lets the current draw
     * pass go on and returning false cancels it. The listener holds the view and the frame it was
     * made for.
     */
    public static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final PermissionIntroView intro;
        public final RatioFrameLayout item;

        static {
            UOrV.classes2Init0(693);
        }

        public PreDrawListener(PermissionIntroView permissionIntroView, RatioFrameLayout ratioFrameLayout) {
            this.intro = permissionIntroView;
            this.item = ratioFrameLayout;
        }

        @Override
        public native boolean onPreDraw();
    }

    /**
     * Under the View.OnTouchListener contract, a true result from onTouch marks the event as
     * consumed, so the view's own touch handling does not see it.
     */
    public static class TouchListener implements View.OnTouchListener {
        static {
            UOrV.classes2Init0(793);
        }

        public TouchListener(PermissionIntroView permissionIntroView) {
        }

        @Override
        public native boolean onTouch(View view, MotionEvent motionEvent);
    }

    /**
     * Maps an AdData to an int. count is a default method that only forwards to O0o0oO0, so an
     * implementer overrides O0o0oO0 alone and both names give the same result.
     */
    public interface Counter {
        default int count(AdData adData) {
            return O0o0oO0(adData);
        }

        /** The spelling of count that CardCallback and CardCallbackAlt implement. */
        int O0o0oO0(AdData adData);
    }

    /**
     * getStateOwner, getStateData, getStateHolder, getState, getStateValue, getStateRef and
     * getStateSource all return the same inherited adData reference with no check, so every one of
     * them sees the same object, including null.
     */
    public static AdData getStateOwner(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    public static AdData getStateData(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    public static AdData getStateHolder(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    /**
     * Writes the inherited adBitmap field, not a field declared in this class, and returns the
     * same bitmap for use in one expression.
     */
    public static Bitmap setBitmap(PermissionIntroView permissionIntroView, Bitmap bitmap) {
        permissionIntroView.adBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getBitmap(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adBitmap;
    }

    public static View getFooterView(PermissionIntroView permissionIntroView) {
        return permissionIntroView.footerView;
    }

    public static AdData getState(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    public static AdData getStateValue(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    /**
     * Returns the stored Counter, or null while none has been set. The caller must check before
     * calling count.
     */
    public static Counter getCounter(PermissionIntroView permissionIntroView) {
        return permissionIntroView.counter;
    }

    public static int getClickCount(PermissionIntroView permissionIntroView) {
        return permissionIntroView.clickCount;
    }

    /**
     * Returns the container as it is now, which is null until the native setup assigns it.
     */
    public static FrameLayout getContainer(PermissionIntroView permissionIntroView) {
        return permissionIntroView.container;
    }

    /**
     * Gives outside code the same adapter that receives the introduce, permission and privacy
     * clicks above.
     */
    public static NativeAdViewAdapter getEventRouter(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adViewAdapter;
    }

    public static AdData getStateRef(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    /**
     * pageIndex is a plain int with no range check here, so any value stored in it is returned
     * unchanged.
     */
    public static int getPageIndex(PermissionIntroView permissionIntroView) {
        return permissionIntroView.pageIndex;
    }

    public static AdData getStateSource(PermissionIntroView permissionIntroView) {
        return permissionIntroView.adData;
    }

    public static View getContentView(PermissionIntroView permissionIntroView) {
        return permissionIntroView.contentView;
    }
}
