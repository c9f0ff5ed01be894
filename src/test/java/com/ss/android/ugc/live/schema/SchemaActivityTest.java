package com.ss.android.ugc.live.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link into the app opens through SchemaActivity: a page the router knows opens its screen, and
 * the link screen closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemaActivityTest {

    @Test
    public void knownPageOpensItsScreen() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://item?id=42"))
                .setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        SchemaActivity activity = Robolectric.buildActivity(SchemaActivity.class, intent).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.live.detail.DetailActivity", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
