/*
 * A Runnable that keeps the AdContainerView it was created for and does its work in a native run
 * method.
 */
package ads.view.base;

import android.support.util.UOrV;

public class RefreshTask implements Runnable {

	public final AdContainerView containerView;

	static {
		UOrV.classes2Init0(73);
	}

	public RefreshTask(AdContainerView containerView) {
		this.containerView = containerView;
	}

	@Override
	public native void run();
}
