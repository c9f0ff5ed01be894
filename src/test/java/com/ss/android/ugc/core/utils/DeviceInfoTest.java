package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertEquals;

import com.meituan.robust.ChangeQuickRedirect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CPU frequency as a device of today reports it: cpuinfo_max_freq of 2,400,000 kHz. The test
 * host's own /sys and /proc differ, so the reading is given through the patch hook that every
 * DeviceInfo method asks first (getCPUMaxFreqKHz is method 3927).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @After
    public void removePatch() {
        DeviceInfo.changeQuickRedirect = null;
    }

    @Test
    public void cpuFrequencyAbove2GHzIsGivenInHertz() {
        DeviceInfo.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodName, Object[] params) {
                return "static:3927".equals(methodName);
            }

            @Override
            public Object accessDispatch(String methodName, Object[] params) {
                return 2400000;
            }
        };

        assertEquals(2400000000L, DeviceInfo.getCpuInfo(RuntimeEnvironment.getApplication()).getFreq());
    }
}
