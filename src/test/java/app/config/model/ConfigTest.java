/*
 * Checks how Config turns a JSON object into its version, primary and secondary limits, item list,
 * name lookup and groups. It also checks that a null input leaves every field at its default.
 */
package app.config.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Config's keys are hidden strings: in this tree the version key is its undecoded bytes and every
 * other key is "" (empty arrays), so the input holds what the code reads under those keys.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private static final String VERSION_KEY = "VDhRMlkGawpy\n";

    @Test
    public void parsesVersionAndLimits() throws Exception {
        // Version 7 plus one nested object holding 3. The asserts show that 3 becomes both start
        // and max of the primary limits. With no item array, items is empty rather than null, and
        // groups stays null.
        JSONObject json = new JSONObject().put(VERSION_KEY, 7).put("", new JSONObject().put("", 3));
        Config config = new Config(json);
        assertEquals(7, config.version);
        assertNotNull(config.primaryLimits);
        assertEquals(3, config.primaryLimits.start);
        assertEquals(3, config.primaryLimits.max);
        assertNotNull(config.secondaryLimits);
        assertNull(config.groups);
        assertTrue(config.items.isEmpty());
    }

    @Test
    public void parsesItemsAndNamedGroups() throws Exception {
        // The two item objects carry 5 and 9. Each number becomes the item's count, weight and
        // name, so "9" finds the second item. Each item also gets a group entry under the same
        // name.
        JSONArray array = new JSONArray().put(new JSONObject().put("", 5)).put(new JSONObject().put("", 9));
        Config config = new Config(new JSONObject().put("", array));
        assertNull(config.primaryLimits);
        assertEquals(2, config.items.size());
        Config.Item item = config.itemsByName.get("9");
        assertSame(config.items.get(1), item);
        assertEquals(9, item.count);
        assertEquals(9, item.weight);
        assertEquals(2, config.groups.entries.size());
        assertEquals("5", config.groups.entriesByName.get("5").item.name);
    }

    @Test
    public void nullConfigLeavesEverythingUnset() {
        // A null input gives version 0 and null items, unlike the empty but present list in the
        // first test.
        Config config = new Config(null);
        assertEquals(0, config.version);
        assertNull(config.items);
        assertNull(config.primaryLimits);
    }
}
