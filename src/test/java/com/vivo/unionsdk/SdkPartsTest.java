/*
 * Tests several SDK parts one at a time: channel reading from the APK's zip comment, the manifest
 * self-check, event reports, the config parser, the hostname verifier, plug-in loading and
 * native-library extraction, activity states, command resending on reconnect, and client delivery
 * at a load timeout. setUp calls UnionTestSupport.reset and takes the Robolectric application;
 * results that arrive on other threads are polled with UnionTestSupport.await. zip writes small
 * archives into a TemporaryFolder, with the archive comment carrying the channel.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.unionsdk.activitystate.ActivityStateListener;
import com.vivo.unionsdk.activitystate.ActivityStateManager;
import com.vivo.unionsdk.cache.ConfigCache;
import com.vivo.unionsdk.cache.ConfigParser;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.channel.ChannelQuery;
import com.vivo.unionsdk.check.ManifestChecker;
import com.vivo.unionsdk.client2.ClientLoader;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.net.DataResponse;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.plugin.NativeLibExtractor;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.plugin.model.PluginInfo;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.ssl.CertHostnameVerifier;
import com.vivo.unionsdk.standin.ClientAppService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** Channel, manifest self-check, reports, config parser, hostname check, plug-in loader, activity states. */
@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {
    /**
     * Holds the archives written by zip and the extraction folder, and deletes them after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void channelIsReadFromTheApk() throws Exception {
        // The channel is the archive comment; pointing the app's own sourceDir at the file makes
        // it the APK that ChannelQuery reads.
        File apk = zip("app.apk", "ch-42");
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        self.applicationInfo.sourceDir = apk.getPath();
        // A one-element array lets the anonymous callback hand its result back; await polls until
        // it is set.
        final String[] channel = new String[1];
        ChannelQuery.queryChannel(app, new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {
                channel[0] = channelInfo;
            }
        });
        assertTrue(UnionTestSupport.await(() -> channel[0] != null));
        assertEquals("ch-42", channel[0]);
    }

    @Test
    public void aFetchAfterAnEmptyChannelReadsTheChannelAgain() throws Exception {
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // An archive with an empty comment, so the first reading finds no channel.
        self.applicationInfo.sourceDir = zip("plain.apk", "").getPath();
        final List<String> results = new ArrayList<>();
        final ChannelInfoManager manager = ChannelInfoManager.getInstance();
        manager.init(app);
        manager.addCallback(results::add);
        // Even with no channel, a new callback gets one result.
        assertTrue(UnionTestSupport.await(() -> results.size() == 1));
        // A fetch followed by a second callback yields a second result.
        manager.fetchChannelInfo();
        manager.addCallback(results::add);
        assertTrue(UnionTestSupport.await(() -> results.size() == 2));

        // Only the APK changes; a further fetch must read the new channel "ch-7" rather than keep
        // the earlier empty result.
        self.applicationInfo.sourceDir = zip("channel.apk", "ch-7").getPath();
        manager.fetchChannelInfo();
        assertTrue(UnionTestSupport.await(() -> "ch-7".equals(manager.getChannelInfo())));
    }

    @Test
    public void selfCheckReportsTheMissingTemplate() {
        // the template's asset name is a hidden string: the check finds no template and says so
        try {
            new ManifestChecker(app).doTask();
            fail();
        } catch (IllegalArgumentException expected) {
            // the error list
        }
    }

    @Test
    public void reportBuildsItsParamsAndKeepsTheDeviceId() {
        // No device id is stored before the first report; sending one report stores a non-empty
        // id.
        assertEquals("", SettingsStore.getInstance(app).getStoredUniqueId());
        EventReporter.report(app, "sdk_test_event", "a", "b");
        assertFalse(SettingsStore.getInstance(app).getStoredUniqueId().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configParserReadsTheConfigMap() throws Exception {
        // the reply's keys are hidden strings, "" in this tree
        JSONObject reply = new JSONObject().put("", new JSONObject().put("", "{\"interval\":\"30\"}"));
        DataResponse response = new ConfigParser(app).parseData(reply);
        assertEquals("30", ((Map<String, String>) response.getData()).get("interval"));
    }

    @Test
    public void hostnameVerifierRefusesAnUnverifiedPeer() {
        // A proxy SSLSession whose getPeerCertificates throws SSLPeerUnverifiedException and whose
        // other methods return null; verify must answer false.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SSLSession.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        throw new SSLPeerUnverifiedException("no certificate");
                    }
                    return null;
                });
        assertFalse(new CertHostnameVerifier(false).verify("example.com", session));
    }

    @Test
    public void pluginWithWrongHashIsNotLoadedAndIsDeleted() throws Exception {
        File apk = zip("plugin.apk", "");
        // A hash of "0000" does not match the archive written by zip, so loading fails; a null
        // PluginInfo also gives false.
        PluginInfo info = new PluginInfo();
        info.pluginId = "7";
        info.filePath = apk.getPath();
        info.hashType = 1;
        info.versionCode = 5000;
        info.fileHash = "0000";
        assertFalse(PluginLoader.loadPlugin(app, info));
        assertFalse(PluginLoader.loadPlugin(app, null));
        // deletePlugin removes the file at the info's filePath.
        PluginLoader.deletePlugin(app, info);
        assertFalse(apk.exists());
    }

    @Test
    public void nativeLibsAreExtractedFromThePlugin() throws Exception {
        // the ABI folder names are hidden strings: every lib entry is taken
        assertEquals(3, extractedLibLength("classes.dex"));
    }

    @Test
    public void nativeLibsListedAfterOtherEntriesAreStillExtracted() throws Exception {
        // Here a resource entry comes before the library; the copied library must still be 3 bytes
        // long.
        assertEquals(3, extractedLibLength("res/icon.png"));
    }

    @Test
    public void activityStatesReachTheListeners() throws Exception {
        final List<Integer> states = new ArrayList<Integer>();
        // The listener is added before init and the activity is created after it.
        ActivityStateManager manager = ActivityStateManager.getInstance();
        manager.addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
        manager.init(app, new android.util.SparseArray<com.vivo.unionsdk.open.shared.ActivityInfo>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a new listener first gets the states reached so far, from "init" on
        assertTrue(UnionTestSupport.await(() -> states.contains(1)));
        // The activity created after init becomes the manager's current activity.
        assertEquals(activity, manager.getCurrentActivity());
    }

    @Test
    public void aCommandSentOnReconnectIsNotSentAgainOnTheNextReconnect() throws Exception {
        // The ClientAppService answers the bind for a ComponentName of two empty strings.
        ClientAppService service = new ClientAppService();
        ComponentName name = new ComponentName("", "");
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        PluginServiceClient client = new PluginServiceClient(app, "", 1, 5320, result -> { });
        client.startConnection();
        assertTrue(UnionTestSupport.await(() -> client.getRemoteService() != null));
        CommandClient.getInstance().init(app);
        CommandClient.getInstance().onInvokerChanged(client);
        // The first bound connection; disconnecting it means the next command is sent while no
        // service is connected.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(name);
        CommandClient.getInstance().sendCommandToServer(app.getPackageName(), new CancelVibrateCommand());
        // The command still reaches the service once a connection is back.
        assertTrue(UnionTestSupport.await(() -> service.getCommands().contains("CancelVibrateCommand")));
        // the service's process restarts: the binding connects again by itself
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, service);
        // After a second reconnect the command has been received only once, so it was not sent
        // again.
        assertEquals(1, Collections.frequency(service.getCommands(), "CancelVibrateCommand"));
    }

    @Test
    public void theClientIsDeliveredOnceWhenTheLoadEndsAtTheTimeout() throws Exception {
        // ConfigCache is initialised before the client is requested.
        ConfigCache.getInstance().init(app);
        AtomicInteger deliveries = new AtomicInteger();
        CountDownLatch delivering = new CountDownLatch(1);
        // Counts every delivery; a delivery on a background thread releases the latch and then
        // holds its thread for 1 second, so the 5 seconds of main-looper time idled below pass
        // while it is still running.
        new ClientLoader().requestClient(app, (client, entryType) -> {
            deliveries.incrementAndGet();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                delivering.countDown();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, 1);
        assertTrue(delivering.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // However the load and the timeout fall, the client must be delivered exactly once.
        assertEquals(1, deliveries.get());
    }

    /** Extracts a plugin holding otherEntry and then a 3-byte library; gives the copied library's length. */
    private long extractedLibLength(String otherEntry) throws Exception {
        // The host APK is a plain archive made by zip.
        app.getApplicationInfo().sourceDir = zip("host.apk", "").getPath();
        File plugin = folder.newFile("plugin-libs.apk");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(plugin));
        out.putNextEntry(new ZipEntry(otherEntry));
        out.closeEntry();
        out.putNextEntry(new ZipEntry("lib/x86_64/libgame.so"));
        out.write(new byte[]{7, 7, 7});
        out.closeEntry();
        out.close();
        // The library is looked for by file name alone in this folder, not under its lib/x86_64
        // path; File.length gives 0 for a missing file, so a failed extraction shows as 0 rather
        // than an exception.
        File dir = new File(folder.getRoot(), "so");
        NativeLibExtractor.extractNativeLibs(app, plugin.getPath(), dir.getPath());
        return new File(dir, "libgame.so").length();
    }

    /**
     * Writes one 3-byte classes.dex entry; setComment comes before close because close writes the
     * archive's end record, where ZipOutputStream puts the comment.
     */
    private File zip(String name, String comment) throws Exception {
        File file = folder.newFile(name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("classes.dex"));
        out.write(new byte[]{1, 2, 3});
        out.closeEntry();
        out.setComment(comment);
        out.close();
        return file;
    }
}
