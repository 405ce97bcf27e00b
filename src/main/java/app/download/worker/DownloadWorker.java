/*
 * Runs one download as a WorkManager ListenableWorker over OkHttp, keeping the HTTP client, active
 * call, output RandomAccessFile, start offset and retry count as public instance state.
 * startDownload reads the request settings from the worker's input Data and hands them, with a
 * fresh OkHttp Callback, to OOOoo0, and resolveCompleter forwards to it. The static accessors let
 * other classes read and set the output file, retry count and offset, and route status and
 * configuration to the worker's final instance methods.
 */
package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.UOrV;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.RandomAccessFile;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Worker that performs a download over OkHttp; most of its logic is implemented natively.
 */
public class DownloadWorker extends ListenableWorker {

    public OkHttpClient httpClient;
    public Call call;
    public RandomAccessFile outputFile;
    public long rangeStart;

    /**
     * Has no initializer, so it starts at 0 for each new worker instance.
     */
    public int retryCount;

    static {
        UOrV.classes2Init0(252);
    }

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        StringDecryptor.decryptString(new byte[]{}, 66);
    }

    /**
     * WorkManager calls this to begin the work and waits on the returned future for the Result.
     */
    @Override
    @NonNull
    public native ListenableFuture<Result> startWork();

    // Reads the input data and starts the download; returns the callback used for it.
    private Object startDownload(CallbackToFutureAdapter.Completer completer) {
        // Each call creates a new anonymous Callback whose handlers are declared native; OkHttp
        // invokes one of them for a call it is given to.
        Callback callback = new Callback() {
            static {
                UOrV.classes2Init0(582);
            }

            @Override
            public native void onFailure(Call call, IOException e);

            @Override
            public native void onResponse(Call call, Response response);
        };
        // Settings missing from the input Data fall back to the defaults given here: not
        // resumable, type 1, one connection, a start offset of -1 and mobile data allowed; url,
        // destination and the two strings passed after rangeStart are null when absent.
        Data inputData = getInputData();
        String url = inputData.getString(StringDecoder.decodeString(new byte[]{}, 211));
        String destination = inputData.getString(StringDecryptor.decryptString(new byte[]{}, 97));
        boolean resumable = inputData.getBoolean(StringDecoder.decodeString(new byte[]{}, 133), false);
        int type = inputData.getInt(StringDecoder.decodeString(new byte[]{}, 217), 1);
        int maxConnections = inputData.getInt(StringDecryptor.decryptString(new byte[]{}, 40), 1);
        long rangeStart = inputData.getLong(StringDecryptor.decryptString(new byte[]{}, 204), -1L);
        boolean allowMobile = inputData.getBoolean(StringDecoder.decodeString(new byte[]{}, 151), true);
        OOOoo0(url, destination, rangeStart,
                inputData.getString(StringDecryptor.decryptString(new byte[]{}, 94)),
                inputData.getString(StringDecoder.decodeString(new byte[]{}, 135)),
                resumable, allowMobile, type, maxConnections, callback);
        // When this value is returned from a Resolver's attachCompleter, CallbackToFutureAdapter
        // uses it only as a label in the future's toString.
        return callback;
    }

    public Object resolveCompleter(CallbackToFutureAdapter.Completer completer) {
        return startDownload(completer);
    }

    public static void postStatus(DownloadWorker worker, int status, String message, boolean hasFailed) {
        worker.O0Oo(status, message, hasFailed);
    }

    public static RandomAccessFile getOutputFile(DownloadWorker worker) {
        return worker.outputFile;
    }

    public static void applyConfig(DownloadWorker worker, boolean resumable, String url, String destination,
            int maxConnections, int type, String title) {
        worker.O0o0oo(resumable, url, destination, maxConnections, type, title);
    }

    /**
     * Returns the value just stored, so the call can be used like an assignment expression, for
     * example inside an increment.
     */
    public static int setRetryCount(DownloadWorker worker, int retryCount) {
        worker.retryCount = retryCount;
        return retryCount;
    }

    public static void applyOptions(DownloadWorker worker, String url, String destination, boolean allowMobile,
            boolean resumable) {
        worker.o0OOO0O0(url, destination, allowMobile, resumable);
    }

    public static long getRangeStart(DownloadWorker worker) {
        return worker.rangeStart;
    }

    public static int getRetryCount(DownloadWorker worker) {
        return worker.retryCount;
    }

    public static RandomAccessFile setOutputFile(DownloadWorker worker, RandomAccessFile outputFile) {
        worker.outputFile = outputFile;
        return outputFile;
    }

    public final native void o0OOO0O0(String url, String destination, boolean allowMobile, boolean resumable);

    public final native void O0o0oo(boolean resumable, String url, String destination, int maxConnections, int type, String title);

    public native void O0o0OOOO(DownloadEvent event);

    public native void OOOoo0(String url, String destination, long rangeStart, String title, String userAgent, boolean resumable, boolean allowMobile, int type, int maxConnections, Callback callback);

    public final native void O0Oo(int status, String message, boolean hasFailed);

    /**
     * WorkManager calls onStopped when the work is cancelled or its constraints stop holding; the
     * RestrictedApi lint check is suppressed for this override.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public native void onStopped();


}
