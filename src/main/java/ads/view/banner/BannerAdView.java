/*
 * A banner ad view built on BaseAdView that keeps an ad frame, a button row and a ratio layout,
 * with most of its behaviour in native methods. Button clicks arrive through onButtonClick, which
 * reads the clicked view's text and passes the view to one of three native handlers, chosen by
 * matching that text against decoded labels. The static initializer calls UOrV.classes2Init0 with
 * 265 when the class is initialized, before any constructor or method runs.
 */
package ads.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.UOrV;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.view.base.BaseAdView;
import com.widgets.RatioFrameLayout;
import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdViewAdapter;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class BannerAdView extends BaseAdView {

	/**
	 * Public and never assigned in the Java code here, so it stays null unless native code or a
	 * caller sets it.
	 */
	public FrameLayout adFrame;

	public LinearLayout buttonLayout;

	public RatioFrameLayout ratioLayout;

	static {
		UOrV.classes2Init0(265);
	}

	@Override
	public native void OOo0oO();

	@Override
	public native String o0oo0o0();

	public native void Oooo0O0(LinearLayout linearLayout);

	/**
	 * The superclass constructors run the overridden OOo0oO and O0Oo before this constructor's
	 * body.
	 */
	public BannerAdView(@NonNull Context context, @NonNull NativeAdViewAdapter parentView) {
		super(context, parentView);
	}

	@Override
	public native void o0OOO0O0(View adView);

	@Override
	public native boolean O0Oo();

	@Override
	public native void ooOOo0O(Bitmap bitmap);


	// Routes a button click to the handler that matches the button's label.
	private void dispatchClick(View view) {
		// The cast is unchecked, so a view that is not a TextView throws ClassCastException. The
		// label used is the button's current text.
		String action = ((TextView) view).getText().toString();
		// Each branch accepts either of two decoded labels. Branches are tried in order and the
		// first match wins. A label that matches none of them is ignored.
		if (StringDecoder.decode(new byte[]{}, 202).equals(action) || StringDecoder.decode(new byte[]{}, 217).equals(action)) {
			o0ooO0O(view);
		} else if (StringDecryptor.decryptString(new byte[]{}, 254).equals(action) || StringDecoder.decode(new byte[]{}, 114).equals(action)) {
			ooOOo0(view);
		} else if (StringDecoder.decode(new byte[]{}, 11).equals(action) || StringDecryptor.decryptString(new byte[]{}, 62).equals(action)) {
			oOoOO(view);
		}
	}

	/**
	 * This public entry point does nothing except call dispatchClick.
	 */
	public void onButtonClick(View view) {
		dispatchClick(view);
	}

	public final native void ooOOo0(View view);

	public final native void oOoOO(View view);

	public final native void o0ooO0O(View view);
}
