package com.ss.android.excitingvideo.dynamicad.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ad.lynx.components.video.ILynxVideoController;
import com.ss.android.ad.lynx.components.video.ILynxVideoStatusListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Lynx video element of a dynamic ad: the player's failure reaches the page as error JSON. */
@RunWith(RobolectricTestRunner.class)
public class LynxVideoInitServiceTest {
    private final List<String> errors = new ArrayList<>();

    @Test
    public void playerErrorReachesLynxAsJson() throws Exception {
        LynxVideoInitService service = new LynxVideoInitService(RuntimeEnvironment.application);
        ILynxVideoController controller = service.initController(new JSONObject().put("id", "v1"), new ILynxVideoStatusListener() {
            @Override public void onError(String msg) { errors.add(msg); }
            @Override public void onComplete() { }
            @Override public void onResume() { }
            @Override public void onPause() { }
            @Override public void onPlay() { }
            @Override public void onReplay() { }
            @Override public void onRelease() { }
            @Override public void onProgress(long progress, long duration) { }
        });

        controller.play();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        JSONObject error = new JSONObject(errors.get(0));
        assertEquals(-1, error.getInt("error_code"));
        assertEquals("no video engine for v1", error.getString("error_msg"));
    }
}
