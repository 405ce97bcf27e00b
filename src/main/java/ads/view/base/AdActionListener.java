/*
 * Action callbacks that AdContainerView implements natively: one takes a CloseListener, one takes
 * an AdViewHost, and two take no arguments.
 */
package ads.view.base;

import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

public interface AdActionListener {

	public void O0o0Oo0(CloseListener closeListener);

	public void O0o0oO0();

	public void onClick();

	public void ooO0(AdViewHost adInfo);
}
