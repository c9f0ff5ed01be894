package com.ss.android.ugc.livemobile;

import android.content.Intent;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.notice.safenotice.CheckMobileNumberActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The number check page hands a change of number to the mobile screen's flow through the app graph's
 * mobile manager (the account screen's rows are MobilePagesTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileFlowTest {

    @Test
    public void mobileCheckShowsTheNumberAndChangesIt() {
        Intent intent = new Intent().putExtra("KEY_MOBILE", "138****0000");
        CheckMobileNumberActivity activity = Robolectric.buildActivity(CheckMobileNumberActivity.class, intent).setup().get();

        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.gc)).getText().toString());
        activity.findViewById(R.id.ge).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10006, started.requestCode);
        assertFlow(started.intent, 8);
    }

    private static void assertFlow(Intent intent, int flowType) {
        assertEquals("com.ss.android.ugc.livemobile.ui.MobileActivity", intent.getComponent().getClassName());
        assertEquals(flowType, intent.getIntExtra("flow_type", 0));
    }
}
