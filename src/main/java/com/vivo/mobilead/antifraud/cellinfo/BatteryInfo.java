/*
 * Reads one snapshot of battery extras from the last sticky broadcast that matches an encoded
 * action and returns five of them as integers under encoded keys. AppContextHolder.context must be
 * set before the call; if it is missing, no intent matches, or any step throws, the returned map
 * is empty rather than null.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.mobilead.antifraud.context.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public final class BatteryInfo {
    public static Map<String, Integer> getBatteryStatus() {
        Map<String, Integer> map = new HashMap<>();

        Context context = AppContextHolder.context;
        // Without a context nothing can be queried, so callers get an empty map instead of null.
        if (context == null) {
            return map;
        }
        try {
            // Sticky broadcast: a null receiver returns the last intent without registering
            Intent registerReceiver = context.registerReceiver(null,
                    new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 235)));
            // No matching broadcast has been sent since boot, so there is nothing to read.
            if (registerReceiver == null) {
                return map;
            }
            int intExtra = registerReceiver.getIntExtra(StringDecoder.decodeString(new byte[]{}, 55), 0);
            int intExtra2 = registerReceiver.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 22), 0);
            // This extra falls back to 100 when absent, while the other four fall back to 0.
            int intExtra3 = registerReceiver.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 191), 100);
            int intExtra4 = registerReceiver.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 156), 0);
            int intExtra5 = registerReceiver.getIntExtra(StringDecoder.decodeString(new byte[]{}, 242), 0);

            // The puts run only after all five reads, so an exception while reading leaves the map
            // empty.
            map.put(StringDecoder.decodeString(new byte[]{}, 197), intExtra);
            map.put(StringDecoder.decodeString(new byte[]{}, 103), intExtra2);
            map.put(StringDecoder.decodeString(new byte[]{}, 188), intExtra3);
            map.put(StringDecoder.decodeString(new byte[]{}, 218), intExtra4);
            map.put(StringDecoder.decodeString(new byte[]{}, 99), intExtra5);
        } catch (Exception ignored) {
        }
        return map;
    }

}
