package com.bytedance.push.alliance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.net.Uri;

import com.bytedance.push.alliance.partner.Activity21;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A partner app of the push alliance wakes this app through the declared screen, which closes at
 * once, or through the declared provider's authority.
 */
@RunWith(RobolectricTestRunner.class)
public class AlliancePartnerTest {

    @Test
    public void partnerScreenClosesAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity21.class).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void partnerProviderAnswersOnItsAuthority() {
        ContentProviderClient client = RuntimeEnvironment.application.getContentResolver()
                .acquireContentProviderClient(Uri.parse("content://com.ss.android.ugc.livelite.push.alliance.provider1"));

        assertNotNull(client);
        client.release();
    }
}
