/*
 * An abstract FrameLayout that holds the shared state of an ad view: the adapter it was built
 * from, its AdData, listeners, bitmaps, an animator and view lists. Subclasses supply the abstract
 * hooks. The AdActionListener callbacks, the detach handler and a countdown method are native.
 * Every constructor ends in the four-argument one. That constructor records the adapter and, only
 * when the adapter has ad parameters, copies them into adData and calls the subclass hook OOo0oO.
 */
package ads.view.base;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;
import sdk.ads.core.view.AdCallbacks;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;

public abstract class AdContainerView extends FrameLayout implements AdActionListener {

	public boolean closed;
	
	public Animator animator;
	
	public CloseListener closeListener;
	
	public AdData adData;
	
	public NativeAdViewAdapter adViewAdapter;
	
	/**
	 * This is the only list created up front; childViews and adInfoList stay null until they are
	 * assigned.
	 */
	public List<View> viewList = new ArrayList<View>();
	
	public List<NativeAdViewAdapter> childViews;
	
	public Bitmap adBitmap;
	
	public List<AdData> adInfoList;
	
	public AdCallbacks.AdListener adListener;

	static {
		UOrV.classes2Init0(767);
	}

	public abstract void o0OOO0O0(View adView);
	
	public abstract void OOo0oO();
	
	public abstract void ooOOo0O(Bitmap bitmap);
	
	public abstract String o0oo0o0();
	
	public abstract void O0o0O(AdViewHost adInfo);
	
	public abstract void OO0oo(AdViewHost adInfo, String adUrl);
	
	public abstract boolean O0Oo();
	
	public abstract void oOOO0o(AdViewHost adInfo);
	
	public abstract void OOOoo0(AdCallbacks adCallbacks);
	
	public native void O0OO0O0(int countdown);
	
	@Override
	public native void onDetachedFromWindow();

	@Override
	public native void onClick();
	
	@Override
	public native void ooO0(AdViewHost adInfo);
	
	@Override
	public native void O0o0Oo0(CloseListener closeListener);
	
	@Override
	public native void O0o0oO0();
	
	public native boolean O0o0oo();
	
	/**
	 * Passes null attributes and style 0 down the constructor chain.
	 */
	public AdContainerView(@NonNull Context context, NativeAdViewAdapter parentView) {
		this(context, null, parentView);
	}
	
	public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdViewAdapter parentView) {
		this(context, attrs, 0, parentView);
	}

	public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,NativeAdViewAdapter parentView) {
		super(context, attrs, defStyleAttr);
		// The adapter is stored even when it is null or has no ad parameters, so adViewAdapter can
		// be non-null while adData is still null.
		this.adViewAdapter = parentView;
		if (parentView != null && parentView.getADParam() != null) {
			// Repeats the assignment above. getADParam is called twice, once in the check and once
			// here.
			this.adViewAdapter = parentView;
			adData = parentView.getADParam();
			// The abstract hook is called from the constructor, so the subclass override runs
			// before the subclass constructor body and its field initializers.
			OOo0oO();
		}
	}
}
