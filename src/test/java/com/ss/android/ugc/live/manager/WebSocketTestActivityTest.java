package com.ss.android.ugc.live.manager;

import android.widget.EditText;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WebSocket test screen sends the typed message through the app's socket and logs the result (no server: -1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class WebSocketTestActivityTest {

    @Test
    public void sendReportsTheResultOfTheTypedMessage() {
        WebSocketTestActivity activity = Robolectric.buildActivity(WebSocketTestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mw)).setText("5");
        ((EditText) activity.findViewById(R.id.my)).setText("7");
        ((EditText) activity.findViewById(R.id.n0)).setText("hi");

        activity.findViewById(R.id.n2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, ShadowLog.getLogsForTag("WebSocketTestActivity").size());
        assertTrue(ShadowLog.getLogsForTag("WebSocketTestActivity").get(0).msg.startsWith("-1 -> 5 -> 7 -> "));
    }
}
