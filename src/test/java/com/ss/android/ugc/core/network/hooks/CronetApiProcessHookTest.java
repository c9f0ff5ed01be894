/*
 * Sets AppLog's device ids, calls addCommonParams on a passport URL and parses the query back with
 * Uri. The second test leaves the ids unset and expects no device_id or os_api, but still
 * device_platform=android, and expects a non-passport URL back unchanged. clearIds runs before and
 * after each test, because the ids are static on AppLog.
 */
package com.ss.android.ugc.core.network.hooks;

import android.net.Uri;

import com.ss.android.common.applog.AppLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's request hook adding AppLog's common parameters to the passport urls. */
@RunWith(RobolectricTestRunner.class)
public class CronetApiProcessHookTest {

    @Before
    @After
    public void clearIds() {
        AppLog.setDeviceIds(null, null);
    }

    @Test
    public void passportUrlsGetTheRegisteredIds() {
        // 1234 must come back as device_id and 5678 as iid.
        AppLog.setDeviceIds("1234", "5678");

        // The existing scene=a parameter must survive next to the added ones.
        String url = new CronetApiProcessHook().addCommonParams("https://api.example/passport/token/beat/?scene=a", true);

        Uri uri = Uri.parse(url);
        assertEquals("a", uri.getQueryParameter("scene"));
        assertEquals("1234", uri.getQueryParameter("device_id"));
        assertEquals("5678", uri.getQueryParameter("iid"));
        assertEquals("android", uri.getQueryParameter("device_platform"));
    }

    @Test
    public void unregisteredIdsAreLeftOutAndOtherUrlsUntouched() {
        CronetApiProcessHook hook = new CronetApiProcessHook();

        Uri uri = Uri.parse(hook.addCommonParams("https://api.example/passport/user/logout/", false));
        assertNull(uri.getQueryParameter("device_id"));
        assertNull(uri.getQueryParameter("os_api"));
        assertEquals("android", uri.getQueryParameter("device_platform"));
        // The flag is true here too, yet the feed URL comes back byte for byte, so only passport
        // URLs get parameters.
        assertEquals("https://api.example/feed/", hook.addCommonParams("https://api.example/feed/", true));
    }
}
