package com.ss.android.ugc.live.hashtag.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A hashtag page opened by id (from a push or a link) loads the hashtag itself; started from
 * outside an activity it has to open a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class HashTagUnionActivityTest {
    @Test
    public void openingByIdFromTheApplicationStartsTheHashTagPageInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        HashTagUnionActivity.startHashTag(app, 42L, "video_detail");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HashTagUnionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(42L, intent.getLongExtra("extra_hashtag_id", 0L));
        assertEquals("video_detail", intent.getStringExtra("enter_from"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
