package com.ss.android.excitingvideo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.excitingvideo.ExcitingVideoListener;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewarded video screen: a plain (not dynamic) ad shows in the native page, and a video that
 * cannot play is reported to the host as error 6.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcitingVideoFragmentTest {
    private final List<Integer> errorCodes = new ArrayList<>();

    @After
    public void tearDown() {
        InnerVideoAd.inst().setVideoAd(null);
        InnerVideoAd.inst().setVideoListener(null);
    }

    @Test
    public void nativePageReportsPlayFailure() throws Exception {
        InnerVideoAd.inst().setVideoAd(new VideoAd(new JSONObject()
                .put("id", 7).put("type", "web").put("title", "t").put("source", "s").put("button_text", "go")
                .put("video", new JSONObject().put("video_id", "v1").put("width", 720).put("height", 1280).put("duration", 15))));
        InnerVideoAd.inst().setVideoListener(new ExcitingVideoListener() {
            @Override
            public void onComplete(int watchedTime, int inspireTime, int duration) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                errorCodes.add(errorCode);
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExcitingVideoFragment fragment = new ExcitingVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = fragment.getChildFragmentManager().findFragmentById(R.id.video_fragment_container);
        assertTrue(page instanceof ExcitingVideoNativeFragment);
        assertEquals(1, errorCodes.size());
        assertEquals(6, (int) errorCodes.get(0));
    }
}
