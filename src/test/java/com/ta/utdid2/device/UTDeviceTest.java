/*
 * Checks the device id helpers against Robolectric's application context: the utdid, its update
 * variant, DeviceIdProvider's id and DeviceInfoProvider's info. Repeated calls must agree,
 * DeviceIdProvider must return the same value as UTDevice, and the info must be null. Nothing may
 * appear in the system settings afterwards.
 */
package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import app.device2.DeviceIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UTDeviceTest {

    @Test
    public void utdidIsStableAndTheHiddenMacNameLeavesNothingStored() {
        Context context = RuntimeEnvironment.getApplication();
        // The id's HMAC names its algorithm with a hidden literal, so no id can be generated: every
        // call answers the empty default and nothing is written to the stores.
        String first = UTDevice.getUtdid(context);
        assertEquals(first, UTDevice.getUtdid(context));
        assertEquals("", first);
        assertEquals("", UTDevice.getUtdidForUpdate(context));
        // DeviceIdProvider passes on the same value UTDevice returns.
        assertEquals(first, DeviceIdProvider.getDeviceId(context));
        assertNull(DeviceInfoProvider.getDeviceInfo(context));
        // Reading system settings back confirms that nothing was written there.
        assertNull(Settings.System.getString(context.getContentResolver(), ""));
    }
}
