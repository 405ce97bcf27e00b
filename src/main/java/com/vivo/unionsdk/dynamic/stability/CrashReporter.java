/*
 * Singleton that logs a throwable and, once init has opened its preferences file, saves that
 * throwable's stack trace, caught flag and time.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.unionsdk.utils.LOG;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Keeps the SDK's last crash (fatal or caught) to report it with the next events. */
public class CrashReporter {
    private static final String PREFS = "unionsdk_crash";
    private static final CrashReporter INSTANCE = new CrashReporter();
    /**
     * Null until init runs; report checks it before writing.
     */
    private SharedPreferences prefs;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void report(Throwable throwable, boolean caught) {
        // A null throwable is ignored entirely, and not even logged.
        if (throwable == null) {
            return;
        }
        LOG.e("CrashReporter", caught ? "caught" : "crash", throwable);
        // Before init, the throwable is only logged and nothing is saved.
        if (prefs != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            // The same three keys are overwritten each time, so only the latest report is kept.
            // apply writes asynchronously.
            prefs.edit().putString("last_trace", trace.toString()).putBoolean("last_caught", caught)
                    .putLong("last_time", System.currentTimeMillis()).apply();
        }
    }
}
