package com.ss.android.ugc.core.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The media button receiver that the player's audio focus registers with the system is one the system can deliver to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AudioFocusUtilTest {

    @Test
    public void mediaButtonsReachTheFocusReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        assertEquals(AudioFocusUtil.class.getName() + "$MediaButtonReceiver", receivers.get(0).activityInfo.name);
    }
}
