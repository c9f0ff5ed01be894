/*
 * Tests MinorControlViewModel against a real MinorControlService whose UserCenter has no signed-in
 * user, so the mode is kept on the device. Opening with status 1 and a password is checked four
 * ways: the service's status, its password check, the status passed to the callback and the
 * service's status stream. Closing with status 0 and an empty password must clear both the status
 * and the stored password.
 */
package com.ss.android.ugc.live.minor;

import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.minor.service.MinorControlService;
import com.ss.android.ugc.user.center.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MinorControlViewModelTest {
    private MinorControlService service;

    @Before
    public void setUp() {
        GlobalContext.setContext(RuntimeEnvironment.application);
        // Signed out: minor mode lives on this device, with the password's md5.
        service = new MinorControlService(new UserCenter(RuntimeEnvironment.application, null));
    }

    @Test
    public void openingWithoutSignInKeepsThePasswordOnTheDevice() {
        MinorControlViewModel viewModel = new MinorControlViewModel(service);
        List<Integer> statuses = new ArrayList<>();
        // Subscribed before the update, so the status that the update emits is recorded.
        service.minorStatusChanged().subscribe(statuses::add);
        List<Integer> done = new ArrayList<>();

        viewModel.updateStatusLocal(1, "1234", status -> {
            done.add(status);
            return null;
        });

        assertTrue(service.currentStatusOpen());
        assertTrue(service.checkLocalPassword("1234"));
        // A different password fails, so the check compares the value and not just its presence.
        assertFalse(service.checkLocalPassword("4321"));
        assertEquals(1, (int) done.get(0));
        assertEquals(1, (int) statuses.get(0));
    }

    @Test
    public void closingClearsTheStatusAndThePassword() {
        MinorControlViewModel viewModel = new MinorControlViewModel(service);
        viewModel.updateStatusLocal(1, "1234", status -> null);

        viewModel.updateStatusLocal(0, "", status -> null);

        assertFalse(service.currentStatusOpen());
        assertFalse(service.checkLocalPassword("1234"));
        // The stored password setting itself is emptied, not only the open status.
        assertEquals("", IMinorControlService.UNLOGIN_MINOR_PWD.getValue());
    }
}
