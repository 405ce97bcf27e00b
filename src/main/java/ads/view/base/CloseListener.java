/*
 * A single-method callback. AdContainerView keeps one in closeListener and accepts one through
 * O0o0Oo0.
 */
package ads.view.base;

public interface CloseListener 
{

	public void onClose();
}
