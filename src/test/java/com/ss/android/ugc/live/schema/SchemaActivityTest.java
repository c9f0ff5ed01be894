package com.ss.android.ugc.live.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A link into the app opens through SchemaActivity, which closes itself: a profile link names its
 * user by id, whose page shows that user (a video link's page: DetailPageTest); a link to no page of
 * the app opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class SchemaActivityTest {
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':9,'nickname':'Ann'},{'id':10,'nickname':'Bob'}]}");

    @Test
    public void linkToNoPageOpensTheMainScreen() {
        assertEquals("com.ss.android.ugc.live.main.MainActivity", open("snssdk1350://no_such_page").getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void linkedUserShowsByItsId() throws Exception {
        Intent started = open("snssdk1350://profile?id=9");
        String screen = "com.ss.android.ugc.live.profile.userprofile.UserProfileActivity";
        assertEquals(screen, started.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity((Class<Activity>) Class.forName(screen), started).setup().get();
        TestServer.waitFor(() -> TestServer.texts(profile.getWindow().getDecorView()).contains("Ann"));
    }

    /** Opens the link as the system does; SchemaActivity closes itself. Gives the screen it starts. */
    private static Intent open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity activity = Robolectric.buildActivity(SchemaActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
