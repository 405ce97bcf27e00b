/*
 * Tests MissOrderManager.parseOrderResults, which turns a JSON array of orders into
 * OrderResultInfo objects, remembers their trans numbers and hands the list to the
 * MissOrderEventHandler given to the constructor; hasCachedOrder then asks about those numbers.
 */
package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {
    private List<OrderResultInfo> delivered;

    private MissOrderManager manager() {
        // Reset to null so that a handler never called shows as null rather than as an empty list.
        delivered = null;
        return new MissOrderManager(RuntimeEnvironment.getApplication(), new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> list) {
                // Copied, since the test reads the list after process returns.
                delivered = new ArrayList<>(list);
            }
        });
    }

    // The order fields' JSON keys are hidden strings ("" here): each order's "" entry fills both
    // the cp order number and the trans number.
    @Test
    public void parsesTheOrderListCachesTheTransNumbersAndDeliversThem() {
        MissOrderManager manager = manager();
        manager.parseOrderResults("[{\"\":\"T100\"},{\"\":\"T200\"}]");

        assertEquals(2, delivered.size());
        assertEquals("T100", delivered.get(0).getTransNo());
        assertEquals("T100", delivered.get(0).getCpOrderNumber());
        assertEquals("T200", delivered.get(1).getTransNo());
        // True when any number in the list was cached: T200 matches even though X does not.
        assertTrue(manager.hasCachedOrder(Arrays.asList("X", "T200")));
        assertFalse(manager.hasCachedOrder(Arrays.asList("X")));
    }

    @Test
    public void aBadOrEmptyListDeliversNothing() {
        MissOrderManager manager = manager();
        manager.parseOrderResults("");
        manager.parseOrderResults("[{\"other\":\"T1\"}]");
        manager.parseOrderResults("not json");
        // An empty string, an order lacking the expected key, and text that is not JSON each leave
        // the handler uncalled and cache nothing.
        assertNull(delivered);
        assertFalse(manager.hasCachedOrder(Arrays.asList("T1")));
    }
}
