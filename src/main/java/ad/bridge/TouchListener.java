/*
 * View.OnTouchListener carrying the RewardVideoAgent and the view it was built for. A true result
 * from onTouch tells Android the touch was consumed, which stops further handling such as the
 * view's own click.
 */
package ad.bridge;

import android.support.util.UOrV;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    static {
        UOrV.classes2Init0(112);
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);

    public final View view;
    public final RewardVideoAgent agent;

    public TouchListener(RewardVideoAgent agent, View view) {
        this.agent = agent;
        this.view = view;
    }
}
