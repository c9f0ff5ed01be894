package com.ss.android.ugc.core.lancet.privacy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Before the user has accepted the privacy policy (as the app's privacy policy manager keeps it: a fresh install
 * has not), the privacy hooks hold back what the device would tell: recent tasks, network interfaces, neighbouring
 * cells, the camera and the microphone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PrivacyLancetTest {

    @Test
    public void callsAreHeldBackUntilThePolicyIsAccepted() throws Exception {
        assertTrue(new ActivityManagerLancet().getRecentTasks(10, 0).isEmpty());
        assertNull(NetworkInterfaceLancet.getNetworkInterfaces());
        // Held back without reaching the real call (which would need the weaver's original).
        new AudioRecordLancet().startRecording();
        new CameraManagerLancet().openCamera("0", null, (android.os.Handler) null);
    }

    @Test
    public void neighbouringCellsAreHeldBackUntilThePolicyIsAccepted() {
        assertTrue(new TelephonyManagerLancet().getNeighboringCellInfo().isEmpty());
    }
}
