/*
 * Tests DeviceInfoManager and the two service readers under Robolectric. A registered fake service
 * answers the id through transaction code 3, and an unregistered service yields "" without
 * hanging. A null context yields "" on the calling thread. Reads run on their own threads because
 * getting the id blocks while the bind callback comes through the main looper.
 */
package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManagerTest {
    /**
     * Runs getDeviceId on a new thread and idles the main looper every 5 ms until it finishes.
     * Robolectric delivers onServiceConnected through that looper, so without idling the reader
     * would only see its wait time out.
     */
    private static String readOnAWorker(final DeviceInfoManager manager) throws Exception {
        FutureTask<String> task = new FutureTask<>(manager::getDeviceId);
        new Thread(task).start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get();
    }

    @Test
    public void theVendorServiceAnswersTheId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service's package, class and action are hidden strings ("" here).
        ComponentName component = new ComponentName("", "");
        Intent intent = new Intent("").setComponent(component);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Only transaction 3 is answered. The reply holds the no-exception header and then
                // the string, the layout an AIDL proxy reads for a String result.
                if (code != 3) {
                    return false;
                }
                reply.writeNoException();
                reply.writeString("VENDOR-ID-42");
                return true;
            }
        });
        assertEquals("VENDOR-ID-42", readOnAWorker(new DeviceInfoManager(app)));
    }

    @Test
    public void aServiceThatNeverConnectsGivesAnEmptyIdAfterTheTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long start = System.currentTimeMillis();
        FutureTask<String> task = new FutureTask<>(new DeviceInfoManager(app)::getDeviceId);
        new Thread(task).start();
        assertEquals("", task.get());
        // No service is registered here, and the elapsed check requires the empty id to come back
        // before a full 2000 ms wait would have ended.
        assertEquals(true, System.currentTimeMillis() - start < 2000);
    }

    @Test
    public void serviceIdReaderGivesUpOnAServiceThatNeverConnects() throws Exception {
        FutureTask<String> task = new FutureTask<>(new ServiceIdReader(RuntimeEnvironment.getApplication())::getId);
        new Thread(task).start();
        // The 5 s limit on get turns a reader that never returns into a test failure instead of a
        // hang.
        assertEquals("", task.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void serviceBinderIdReaderGivesUpOnAServiceThatNeverConnects() throws Exception {
        FutureTask<String> task = new FutureTask<>(new ServiceBinderIdReader(RuntimeEnvironment.getApplication())::getId);
        new Thread(task).start();
        assertEquals("", task.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void noContextNoReader() {
        assertEquals("", new DeviceInfoManager(null).getDeviceId());
    }
}
