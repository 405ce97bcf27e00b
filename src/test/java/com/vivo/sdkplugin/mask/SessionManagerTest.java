/*
 * Exercises the SessionManager singleton and the SessionInfo and AdReportInfo models under
 * Robolectric. Sessions are registered under a package name and read back by package or by key,
 * and a child registered with its parent resolves its title and description from that parent. The
 * map tests round-trip SessionInfo through toMap and fromMap and move AdReportInfo fields into and
 * out of a plain map.
 */
package com.vivo.sdkplugin.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private static SessionInfo session(String pkg, String parentId, String title, String description) {
        SessionInfo info = new SessionInfo();
        info.setPackageName(pkg);
        info.setParentId(parentId);
        info.setTitle(title);
        info.setDescription(description);
        return info;
    }

    @Test
    public void registersLooksUpAndResolvesTheParent() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager manager = SessionManager.getInstance();
        // init runs in each test before register; sessions are kept only for the application's own
        // package, as the second test shows.
        manager.init(context);
        SessionInfo parent = session("com.parent.game", null, "Parent title", "Parent text");
        SessionInfo child = session("com.child.plugin", "com.parent.game", "Child title", "Child text");

        // The session is stored under the first argument, not under the child's own package name,
        // which stays com.child.plugin.
        manager.register(context.getPackageName(), child, parent);

        assertSame(child, manager.getSessionByPackage(context.getPackageName()));
        // The parent is reached through the child's parent id, which also becomes the child's key.
        assertSame(parent, manager.getSessionByKey(child.getParentId()));
        assertTrue(child.hasKey());
        assertEquals("com.parent.game", child.getKey());
        // Title and description come from the parent, even though the child has its own.
        assertEquals("Parent title", child.getResolvedTitle());
        assertEquals("Parent text", child.getResolvedDescription());
        assertEquals("Parent title", parent.getResolvedTitle());
        assertEquals("com.child.plugin", child.getPackageName());

        manager.unregister(context.getPackageName(), 0);
        // unregister drops the package's entry, so the lookup turns null.
        assertNull(manager.getSessionByPackage(context.getPackageName()));
    }

    @Test
    public void onlySessionsOfThisPackageAreKeptAndALoginSessionGetsThePackage() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager manager = SessionManager.getInstance();
        manager.init(context);
        manager.register("com.other.app", session("com.other.app", null, "t", "d"), null);
        // A package other than the application's is ignored, so nothing is stored for it.
        assertNull(manager.getSessionByPackage("com.other.app"));

        SessionInfo login = new SessionInfo();
        manager.register(context.getPackageName(), login, null);
        // A SessionInfo with no fields set is still kept under the application's package.
        assertSame(login, manager.getSessionByPackage(context.getPackageName()));
    }

    @Test
    public void sessionConvertsToAndFromAMap() {
        SessionInfo info = new SessionInfo();
        info.setEnabled(true);
        Map<String, String> map = info.toMap();
        // the map keys are hidden strings (all "" here), so each field lands on the one key
        assertEquals(1, map.size());
        // fromMap reads the flag back; clearing it and converting again gives false.
        assertTrue(SessionInfo.fromMap(map).enabled);

        info.setEnabled(false);
        assertFalse(SessionInfo.fromMap(info.toMap()).enabled);
        // A map without the entries gives null, not a default session.
        assertNull(SessionInfo.fromMap(new HashMap<String, String>()));
    }

    @Test
    public void adReportInfoReadsItsFieldsFromAMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", "https://t.example/a");
        AdReportInfo info = new AdReportInfo();
        // parseFromMap fills the given object in place; the one entry feeds package name, parent
        // id and extra alike.
        AdReportInfo.parseFromMap(map, info);
        assertEquals("https://t.example/a", info.getPackageName());
        assertEquals("https://t.example/a", info.getParentId());
        assertEquals("https://t.example/a", info.getExtra());

        Map<String, String> out = new HashMap<>();
        info.writeToMap(out);
        // writeToMap puts the value back into the caller's map under the same key.
        assertEquals("https://t.example/a", out.get(""));
    }
}
