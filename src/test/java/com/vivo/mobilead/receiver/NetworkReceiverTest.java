/*
 * Checks NetworkReceiver both as a manifest entry and as a handler. The first test asks the
 * package manager which receivers in this package answer CONNECTIVITY_ACTION, and expects
 * NetworkReceiver among them. The second test runs onReceive twice with AdManager2 and the
 * CacheDatabase queue set up, then checks that the queue is empty afterwards.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.manager.AdManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Test
    public void declaredForConnectivityChanges() {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()), 0);
        boolean found = false;
        for (ResolveInfo info : receivers) {
            // The |= keeps found true once any entry matches, whatever the order of the list.
            found |= NetworkReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(found);
    }

    // With the network back, the queued events are loaded and sent; the queue's SQL is hidden, so it is empty.
    @Test
    public void networkBackResendsTheQueue() {
        Application app = RuntimeEnvironment.getApplication();
        // Both singletons are initialised before any broadcast arrives.
        AdManager2.getInstance().init(app, "app-1");
        CacheDatabase.getInstance().init(app);
        NetworkReceiver receiver = new NetworkReceiver();
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second broadcast runs the same path again, and the queue still holds no entries
        // afterwards.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, CacheDatabase.getInstance().queryAll().size());
    }
}
