/*
 * Drives an app ad through the download path. AdManager2 is set up, and the download engine's
 * ConfigManager singleton is cleared by reflection so that it re-reads preferences when
 * DownloadHelper starts it. A DownloadTask for the ad then gets a DownloadButton as its listener.
 * The test asserts that a state change leaves the engine with no download rows and that
 * beginDownload leaves the button text empty.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.config.ConfigManager;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.unified.base.view.DownloadButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    /**
     * Builds the smallest ad JSON the task is given: a title, package name, download URL and size,
     * all under adInfo.
     */
    private AdItem2 appAd() throws Exception {
        return new AdItem2(new JSONObject()
                .put("adInfo", new JSONObject()
                        .put("title", "Game")
                        .put("packageName", "com.example.game")
                        .put("downloadUrl", "http://127.0.0.1:9/game.apk")
                        .put("size", 1)));
    }

    // The download is asked of the download engine under hidden column names, so no download row is
    // made; the button shows the (hidden) status text.
    @Test
    public void appAdDownloadStopsAtTheHiddenColumnNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManager2.getInstance().init(app, "app-1");
        // Setting the static instance to null makes the next getInstance build a fresh
        // ConfigManager, so the preference written below is read rather than a value kept from
        // before.
        Field settings = ConfigManager.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        // the engine's settings (prefs name hidden, "") are read once the engine has started
        app.getSharedPreferences("", 0).edit().putString("probe_host", "127.0.0.1").commit();
        DownloadHelper.initDownloader(app);
        // Confirms that the engine picked up the written value and not the "none" fallback.
        assertEquals("127.0.0.1", ConfigManager.getInstance().getValue("probe_host", "none"));
        DownloadTask task = DownloadTaskManager.getInstance().getTask(appAd());
        DownloadButton button = new DownloadButton(app);
        button.setInstallText("Install");
        task.addListener(button);
        // Before any state change, the task's computed status is 1.
        assertEquals(1, task.computeStatus());

        task.onStateChanged(9, 1);
        // The sleep gives any background work started by onStateChanged time to run before the
        // main looper is idled and the engine is queried.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty());

        // The button added with addListener above is where the result of beginDownload shows up.
        task.beginDownload(495);
        ShadowLooper.idleMainLooper();
        assertEquals("", button.getText().toString());
    }
}
