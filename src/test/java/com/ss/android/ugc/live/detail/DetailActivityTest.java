/*
 * Checks that the intent built by DetailNavigator opens DetailActivity with its pager fragment in
 * the page container. It also checks that the mix id and feed key from the media and key reach
 * that fragment, and that the activity's preload service was injected during setup.
 */
package com.ss.android.ugc.live.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The detail page opened by the app's navigator for a feed item shows that item's pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ss.android.ugc.live.TestLiteApplication.class)
public class DetailActivityTest {

    @Test
    public void opensThePagerOnTheItemItsExtrasName() {
        Media media = new Media();
        media.setId(7L);
        // A distinct mix id, so the assertion can tell this value arrived through the intent
        // rather than as a default.
        media.setMixId("mix-7");
        FeedDataKey key = FeedDataKey.buildKey("detail_test");
        Intent intent = DetailNavigator.with(RuntimeEnvironment.application, key, media, "feed").buildIntent();

        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        // The pager is looked up in its container, so the check also confirms where the activity
        // places it.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.h_);
        assertTrue(page instanceof DetailFragments);
        assertEquals("mix-7", ((DetailFragments) page).mixId);
        assertEquals(key, ((DetailFragments) page).feedDataKey);
        assertNotNull(activity.preloadService);
    }
}
