/*
 * Finds this process among the running app processes by pid and compares its name with the
 * application's processName.
 */
package app.image.decode;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Tells whether the current process is the app's main process (named like the package).
 */
public class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        String mainProcess = context.getApplicationInfo().processName;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the service or the process list is unavailable, or this pid is not listed, the method
        // falls through to true and treats the process as the main one.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return mainProcess.equals(info.processName);
                }
            }
        }
        return true;
    }
}
