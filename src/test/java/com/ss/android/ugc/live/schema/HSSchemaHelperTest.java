package com.ss.android.ugc.live.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * How a link handed to the app opens: a web link in the app's web page screen with its title, the
 * app's own schema through SchemaActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HSSchemaHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HSSchemaHelper helper = new HSSchemaHelper();

    @Test
    public void webLinkOpensTheWebPageScreenWithItsTitle() {
        assertTrue(helper.openScheme(activity, "https://www.example.com/rank", "Ranking"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", started.getComponent().getClassName());
        assertEquals("https://www.example.com/rank", started.getDataString());
        assertEquals("Ranking", started.getStringExtra("title"));
    }

    @Test
    public void appSchemaTheRouterDoesNotKnowGoesThroughSchemaActivity() {
        assertTrue(helper.openScheme(activity, "snssdk1350://no_such_page?id=1", null));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.live.schema.SchemaActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_from_self", false));
    }

    @Test
    public void emptyLinkOpensNothing() {
        assertFalse(helper.openScheme(activity, "", "x"));
    }
}
