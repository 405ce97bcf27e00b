/*
 * Carries the settings of one download attempt into an OkHttp Callback whose failure and response
 * handlers are declared native: its worker, start offset, a further Callback, network permission,
 * target, connection limits, title and file. All fields are final and set once in the constructor,
 * so an instance describes a single request and is not reused for another.
 */
package app.download.worker;

import android.support.util.UOrV;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final long rangeStart;
    public final Callback callback;
    public final boolean allowMobile;
    public final DownloadWorker worker;
    public final boolean resumable;
    public final String url, destination;
    public final int type, maxConnections;
    public final String title;
    public final File file;

    static {
        UOrV.classes2Init0(117);
    }

    /**
     * Stores each argument unchanged; no argument is checked for null or range here.
     */
    public DownloadCallback(DownloadWorker worker, long rangeStart, Callback callback, boolean allowMobile, String url, String destination, int type, int maxConnections, String title, File file, boolean resumable) {
        this.worker = worker;
        this.rangeStart = rangeStart;
        this.callback = callback;
        this.allowMobile = allowMobile;
        this.url = url;
        this.destination = destination;
        this.type = type;
        this.maxConnections = maxConnections;
        this.title = title;
        this.file = file;
        this.resumable = resumable;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);

}
