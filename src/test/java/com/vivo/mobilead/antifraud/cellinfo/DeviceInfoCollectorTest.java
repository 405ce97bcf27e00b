/*
 * Calls DeviceInfoCollector.buildDeviceInfo with the device and hardware names Robolectric
 * reports, and checks the string it builds from its seven flags.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {
    @Test
    public void theSevenFlagsAreBuiltFromHiddenTexts() {
        // Each flag is one of two hidden texts ("" here), and the paths, markers and names the
        // checks look for are empty lists: the flags run through and add up to "".
        assertEquals("", DeviceInfoCollector.buildDeviceInfo(Build.DEVICE, Build.HARDWARE));
    }
}
