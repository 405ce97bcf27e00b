package app.sdk.provider;

import android.content.Context;

public class FileValidator {

    /**
     * 是否准备就绪;
     */
    public static  boolean isReady(Context context){
        StatsReporter reporter = StatsReporter.getIfReady(context);
        return  reporter==null ? false : StatsReporter.isReady();
    }

    /**
     * 获得payload内容;
     */
    public static  String getPayload(Context context) {
        StatsReporter reporter = StatsReporter.getIfReady(context);
        return  reporter==null ? null : reporter.getPayload();
    }
}
