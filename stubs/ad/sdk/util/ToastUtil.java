// Stand-in for the outside ad SDK's splash internals, used by the game's
// ad.splash.view.SplashAdPresenter: shows a short toast with the app context, on the main thread.
package ad.sdk.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.image.decode.MainThread;

public class ToastUtil {
    public static void show(final String message) {
        final Context context = app.sdk.core.impl.common.env.AppContextHolder.getInstance().getContext();
        if (context == null) {
            Log.w("ToastUtil", message);
            return;
        }
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
