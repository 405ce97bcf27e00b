// Stand-in for the outside ad SDK's native dispatcher yaq.gdtadv (the game's ad host calls it
// with an id and a variant). Only the ids that this project's code calls are answered, from what
// their callers do with the result; any other id is refused.
package yaq;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import ad.sdk.core.base.host.model.AdRequest;

public class gdtadv {
    public static final int SDK_VERSION = 1;
    public static final String SDK_NAME = "gdtadv-stand-in";

    public static int getIresult(int id, int variant) {
        if (id == 378) {
            return SDK_VERSION;
        }
        throw new UnsupportedOperationException("gdtadv " + id);
    }

    public static Object getobjresult(int id, int variant, Object... args) {
        switch (id) {
            case 374:
                return SDK_NAME;
            case 336:
                return new AdRequest(args.length > 0 ? args[0] : null);
            case 415:
                View view = (View) args[0];
                int percent = visiblePercent(view);
                return new Pair<>(percent > 0, percent);
            default:
                throw new UnsupportedOperationException("gdtadv " + id);
        }
    }

    public static boolean getZresult(int id, int variant, Object... args) {
        if (id == 419 || id == 420) {
            View view = (View) args[1];
            int minPercent = (Integer) args[2];
            boolean exact = (Boolean) args[3];
            int percent = visiblePercent(view);
            return exact ? percent >= minPercent : percent > 0;
        }
        throw new UnsupportedOperationException("gdtadv " + id);
    }

    public static void getVresult(int id, int variant, Object... args) {
        if (id == 335) {
            return;
        }
        throw new UnsupportedOperationException("gdtadv " + id);
    }

    private static int visiblePercent(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        return (int) (100L * rect.width() * rect.height() / ((long) view.getWidth() * view.getHeight()));
    }
}
