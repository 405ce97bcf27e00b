/*
 * Checks that WorkManager's default factory builds DownloadWorker by class name and keeps the
 * given input. Resolving its future calls startDownload, which reaches the native method OOOoo0.
 * That method has no implementation in this test run, so the call fails with UnsatisfiedLinkError.
 */
package app.download.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {

    @Test
    public void workManagerBuildsTheWorkerAndStartDownloadReachesTheNativeRequest() {
        // The input keys are hidden (empty) strings in this tree, so "" carries the url.
        Data input = new Data.Builder().putString("", "http://127.0.0.1/file.apk").build();
        // The parameters are built by hand around a random id. They use empty tags, default
        // runtime extras and Runnable::run as the executor, so any posted work runs on the calling
        // thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), DownloadWorker.class.getName(), params);
        assertTrue(worker instanceof DownloadWorker);
        assertSame(input, worker.getInputData());

        DownloadWorker download = (DownloadWorker) worker;
        // getFuture calls resolveCompleter on the calling thread. The linkage error is an Error,
        // not an Exception, so it escapes getFuture, where assertThrows can catch it.
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class,
                () -> CallbackToFutureAdapter.getFuture(download::resolveCompleter));
        // Frame 0 is the native method that failed to link and frame 1 is its caller. Together
        // they pin that the path went through startDownload.
        assertEquals("OOOoo0", error.getStackTrace()[0].getMethodName());
        assertEquals("startDownload", error.getStackTrace()[1].getMethodName());
    }
}
