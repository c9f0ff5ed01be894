package com.ss.android.ugc.live.di;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A screen started in the running app is injected from the app graph: its base members and the
 * members its own module gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AppGraphInjectionTest {

    @Test
    public void startedScreenGetsItsMembersFromTheGraph() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("reportVideo.activity.type", "video");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).create().get();

        // onCreate made its view model with the module's factory and handed it to the module's adapter.
        assertNotNull(activity.viewModel);
        // The base members: the screen's fragments are injected through the graph too.
        assertNotNull(activity.supportFragmentInjector());
    }
}
