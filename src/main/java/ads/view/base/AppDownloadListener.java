/*
 * A download listener tied to one BaseAdView and one TextView. Its four native callbacks handle
 * progress given as an int, installation, failure with an error code and message, and completion.
 */
package ads.view.base;

import android.support.util.UOrV;
import android.widget.TextView;

import ooO0.O0Oo.O0o0oO0.oOOO0o.view.NativeAdRequest;

public class AppDownloadListener implements NativeAdRequest.DownloadListener 
{

	public final TextView textView;

	public final BaseAdView baseAdView;

	static {
		UOrV.classes2Init0(940);
	}
	
	/**
	 * The button passed in here is kept as textView.
	 */
	public AppDownloadListener(BaseAdView baseAdView, TextView callButton) {
		this.baseAdView = baseAdView;
		this.textView = callButton;
	}

	@Override
	public native void downloadActive(int persent);

	@Override
	public native void appInstalled();

	@Override
	public native void downloadFailed(int errorCode, String errorMsg);

	@Override
	public native void downloadFinished();
}
