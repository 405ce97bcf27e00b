/*
 * Builds a configuration model from one JSON object by copying values into public fields, optional
 * nested limit sets, an optional named-item list, and an item list with a name lookup map. Each
 * nested type reads its own fields from its own JSON object with `optInt` or `optString`, so a
 * missing key gives a default instead of an exception. The nested types are inner classes, so each
 * instance is created through its enclosing `Config`. A parse failure is caught and printed, and
 * the fields assigned before it stay set.
 */
package app.config.model;

import android.support.util.UOrV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.Logger;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class Config {

    // Native accessors, bound by name from native code
    public native int O0o0Oo0();
    public native int O0o0oO0();
    public native Limits o0oo0o0();
    public native Limits oOOO0o();
    public native NamedItemList ooO0();

    /**
     * Used as the log tag when the constructor receives a null object.
     */
    public String tag = Config.class.getSimpleName();

    public int version;
    public int interval;
    public Limits primaryLimits;
    public Limits secondaryLimits;
    public NamedItemList groups;
    public List<Item> items;
    public HashMap<String, Item> itemsByName;

    static {
        // Runs once when the class is loaded, before any constructor or native accessor is used.
        UOrV.classes2Init0(981);
    }

    public Config(JSONObject config) {
        // On null input nothing is parsed, so the ints stay 0 and every reference field, including
        // `items` and `itemsByName`, stays null.
        if (config == null) {
            Logger.log(tag, StringDecoder.decode(new byte[]{}, 77));
            return;
        }
        try {
            this.version = config.optInt(StringDecryptor.decrypt(new byte[]{86, 68, 104, 82, 77, 108, 107, 71, 97, 119, 112, 121, 10},55));
            this.interval = config.optInt(StringDecoder.decode(new byte[]{},106));
            config.optInt(StringDecoder.decode(new byte[]{},83));
            config.optInt(StringDecryptor.decrypt(new byte[]{},253));

            JSONObject limits = config.optJSONObject(StringDecryptor.decrypt(new byte[]{},165));
            // Each limits object is optional, and an absent key leaves the field null, so callers
            // must check `primaryLimits` and `secondaryLimits` before use.
            if (limits != null) {
                this.primaryLimits = new Limits(limits);
            }
            JSONObject burstLimits = config.optJSONObject(StringDecoder.decode(new byte[]{},202));
            if (burstLimits != null) {
                this.secondaryLimits = new Limits(burstLimits);
            }
            JSONArray namedItems = config.optJSONArray(StringDecryptor.decrypt(new byte[]{},63));
            if (namedItems != null) {
                this.groups = new NamedItemList(namedItems);
            }

            JSONArray items = config.optJSONArray(StringDecoder.decode(new byte[]{},206));
            // Both collections are created before the array check, so after this point they are
            // non-null even when the array is missing or empty.
            this.items = new ArrayList<>();
            this.itemsByName = new HashMap<>();
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Item newItem = new Item(item);
                    // With duplicate names the later item replaces the earlier one in the map
                    // while the list keeps both, so two items named alike give a list size of 2
                    // and a map size of 1.
                    this.itemsByName.put(Item.getName(newItem), newItem);
                    this.items.add(newItem);
                }
            }

        } catch (Exception e) {
            // `getJSONObject` throws if an element is not an object, and that ends the loop; items
            // added before it stay in both collections.
            e.printStackTrace();
        }
    }

    public class Limits {
        public int start, end, step;
        public int min, max, base, extra;

        /**
         * `end`, `step`, `min` and `max` default to -1 when absent, while `start`, `base` and
         * `extra` default to 0, so only the first group can tell a missing key from a zero.
         */
        public Limits(JSONObject limits) {
            this.start = limits.optInt(StringDecoder.decode(new byte[]{},117));
            this.end = limits.optInt(StringDecoder.decode(new byte[]{},103), -1);
            this.step = limits.optInt(StringDecryptor.decrypt(new byte[]{},53), -1);
            this.min = limits.optInt(StringDecryptor.decrypt(new byte[]{},120), -1);
            this.max = limits.optInt(StringDecryptor.decrypt(new byte[]{},106), -1);
            this.base = limits.optInt(StringDecryptor.decrypt(new byte[]{},45));
            this.extra = limits.optInt(StringDecoder.decode(new byte[]{},32));
        }
    }

    public class NamedItem {
        public String name;
        public Item item;

        public NamedItem(JSONObject namedItem) {
            this.name = namedItem.optString(StringDecryptor.decrypt(new byte[]{},26));
            // The whole entry object is passed on, so the item reads its fields from the same keys
            // as any other item.
            this.item = new Item(namedItem);
        }
    }

    public class NamedItemList {
        public List<NamedItem> entries = new ArrayList<>();
        public HashMap<String, NamedItem> entriesByName = new HashMap<>();

        public NamedItemList(JSONArray namedItems) {
            try {
                // A non-object element stops the loop, and entries read before it are kept;
                // duplicate names leave the last entry in `entriesByName`.
                for (int j = 0; j < namedItems.length(); j++) {
                    JSONObject groupItem = namedItems.getJSONObject(j);
                    NamedItem namedItem = new NamedItem(groupItem);
                    this.entries.add(namedItem);
                    this.entriesByName.put(namedItem.name, namedItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class Item {
        public String name;
        public int count;
        public int minLevel, maxLevel;
        public int startOffset, endOffset;
        public int threshold;
        public int delay, duration, repeatCount;
        public int priority, flags, weight;

        /**
         * Every numeric field except `count`, `flags` and `weight` defaults to -1 when its key is
         * absent, and those three default to 0.
         */
        public Item(JSONObject item) {
            this.name = item.optString(StringDecryptor.decrypt(new byte[]{},186));
            this.count = item.optInt(StringDecryptor.decrypt(new byte[]{},40));
            this.minLevel = item.optInt(StringDecoder.decode(new byte[]{},217), -1);
            this.maxLevel = item.optInt(StringDecoder.decode(new byte[]{},76), -1);
            this.startOffset = item.optInt(StringDecryptor.decrypt(new byte[]{},134), -1);
            this.endOffset = item.optInt(StringDecryptor.decrypt(new byte[]{},1), -1);
            this.threshold = item.optInt(StringDecoder.decode(new byte[]{},72), -1);
            this.delay = item.optInt(StringDecoder.decode(new byte[]{},77), -1);
            this.duration = item.optInt(StringDecryptor.decrypt(new byte[]{},12), -1);
            this.repeatCount = item.optInt(StringDecoder.decode(new byte[]{},30), -1);
            this.priority = item.optInt(StringDecryptor.decrypt(new byte[]{},174), -1);
            this.flags = item.optInt(StringDecoder.decode(new byte[]{},140));
            this.weight = item.optInt(StringDecoder.decode(new byte[]{},8));
        }

        /**
         * Supplies the map key in the `Config` constructor; a null item argument throws
         * `NullPointerException`.
         */
        public static String getName(Item item) {
            return item.name;
        }
    }

}
