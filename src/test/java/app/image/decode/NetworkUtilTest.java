/*
 * Checks NetworkUtil against Robolectric's shadow ConnectivityManager, whose active network is set
 * to a connected mobile network of a chosen subtype. isNetworkConnected and detectNetworkType look
 * the service up themselves and find nothing here. getMobileNetworkType is handed the manager
 * directly, so it sees the subtype and maps it to a generation.
 */
package app.image.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.sdk.core.impl.common.env.AppContextHolder;
import app.sdk.core.impl.common.env.net.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
    private ConnectivityManager cm;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(context);
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Replaces the shadow's active network with a connected, available mobile network of the given
     * TelephonyManager subtype. Each call overwrites the previous one.
     */
    private void activeMobile(int subtype) {
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void networkStateOnceTheClassLoads() {
        activeMobile(TelephonyManager.NETWORK_TYPE_LTE);
        // The connectivity service's name is a hidden string here, so the lookups find no service.
        assertFalse(NetworkUtil.isNetworkConnected());
        assertEquals(NetworkType.UNKNOWN, NetworkUtil.detectNetworkType());
        // Passing cm directly skips the lookup, so LTE maps to NET_4G.
        assertEquals(NetworkType.NET_4G, NetworkUtil.getMobileNetworkType(cm));
    }

    @Test
    public void mobileSubtypesMapToGenerations() {
        activeMobile(TelephonyManager.NETWORK_TYPE_EDGE);
        // EDGE counts as 2G and HSPA as 3G. NR also maps to NET_4G, and an unknown subtype maps to
        // UNKNOWN.
        assertEquals(NetworkType.NET_2G, NetworkUtil.getMobileNetworkType(cm));
        activeMobile(TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals(NetworkType.NET_3G, NetworkUtil.getMobileNetworkType(cm));
        activeMobile(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(NetworkType.NET_4G, NetworkUtil.getMobileNetworkType(cm));
        activeMobile(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertEquals(NetworkType.UNKNOWN, NetworkUtil.getMobileNetworkType(cm));
    }

    @Test
    public void redirectStatuses() {
        // 301 to 303 count as redirects, while 200 and 307 do not.
        assertTrue(NetworkUtil.isRedirectStatus(301));
        assertTrue(NetworkUtil.isRedirectStatus(302));
        assertTrue(NetworkUtil.isRedirectStatus(303));
        assertFalse(NetworkUtil.isRedirectStatus(200));
        assertFalse(NetworkUtil.isRedirectStatus(307));
    }
}
