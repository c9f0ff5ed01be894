package com.ss.android.ugc.core.lancet.privacy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.core.di.CombinationGraph;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.livestream.IPrivacyPolicyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * Before the user has accepted the privacy policy, the privacy hooks hold back what the device
 * would tell: recent tasks, network interfaces, the camera and the microphone.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLancetTest {

    @Before
    public void setUp() {
        IPrivacyPolicyManager notYetAllowed = (IPrivacyPolicyManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPrivacyPolicyManager.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        Graph.init(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CombinationGraph.class},
                (proxy, method, args) -> "provideIPrivacyPolicyManager".equals(method.getName()) ? notYetAllowed : null));
    }

    @After
    public void tearDown() {
        Graph.init(null);
    }

    @Test
    public void callsAreHeldBackUntilThePolicyIsAccepted() throws Exception {
        assertTrue(new ActivityManagerLancet().getRecentTasks(10, 0).isEmpty());
        assertNull(NetworkInterfaceLancet.getNetworkInterfaces());
        // Held back without reaching the real call (which would need the weaver's original).
        new AudioRecordLancet().startRecording();
        new CameraManagerLancet().openCamera("0", null, (android.os.Handler) null);
    }
}
