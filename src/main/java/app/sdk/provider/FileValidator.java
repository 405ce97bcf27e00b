/*
 * Static helpers that fetch the StatsManager instance and treat a null instance as not ready, so
 * they return false or null.
 */
package app.sdk.provider;

import android.content.Context;

import com.vivo.mobilead.provider.StatsManager;

public class FileValidator {

    /**
     * 是否准备就绪;
     */
    public static  boolean isReady(Context context){
        StatsManager reporter = StatsManager.getInstanceIfEnabled(context);
        // Readiness requires both an instance and the global enabled flag.
        return  reporter==null ? false : StatsManager.isEnabled();
    }

    /**
     * 获得payload内容;
     */
    public static  String getPayload(Context context) {
        StatsManager reporter = StatsManager.getInstanceIfEnabled(context);
        return  reporter==null ? null : reporter.fetchFirstValue();
    }
}
