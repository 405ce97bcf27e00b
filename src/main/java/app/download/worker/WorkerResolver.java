/*
 * Binds CallbackToFutureAdapter to one DownloadWorker; the adapter calls attachCompleter once,
 * passing the Completer that settles the future it returns.
 */
package app.download.worker;

import android.support.util.UOrV;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WorkerResolver implements CallbackToFutureAdapter.Resolver {

    public final DownloadWorker worker;

    static {
        UOrV.classes2Init0(850);
    }

    public WorkerResolver(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final native Object attachCompleter(CallbackToFutureAdapter.Completer completer);

}
