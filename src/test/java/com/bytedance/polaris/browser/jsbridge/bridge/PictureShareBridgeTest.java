/*
 * Swaps the bridge's callback sender for one that records "callbackId:is_saved" pairs. It
 * registers a PictureShareBridge under savePicture, against a real activity held only weakly, and
 * sends two messages built by call. The first has no image_url; the second names one but arrives
 * after the weak reference is cleared. Answers are kept in order, so the expected list also shows
 * that each callback id gets exactly one reply.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import android.app.Activity;

import com.bytedance.polaris.browser.jsbridge.JsMessage;
import com.ss.android.ugc.live.TestLiteApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A page's save-picture calls that fail before any download: each one hears "not saved" on its own callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PictureShareBridgeTest {

    @Test
    public void earlyFailuresAnswerTheirOwnCallback() throws Exception {
        final List<String> answers = new ArrayList<>();
        PolarisJsBridge jsBridge = new PolarisJsBridge(null) {
            @Override
            public void sendCallbackMsg(String callbackId, JSONObject params) {
                // optBoolean defaults to true, so a reply that left out is_saved would record true
                // and fail the check instead of passing as false.
                answers.add(callbackId + ":" + params.optBoolean("is_saved", true));
            }
        };
        WeakReference<Activity> activityRef = new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get());
        jsBridge.register("savePicture", new PictureShareBridge(activityRef, () -> true, jsBridge));

        // No picture named.
        jsBridge.handleMessage(call("1", new JSONObject().put("invitation_code", "ABCDE")));
        // The screen is gone by the next call.
        activityRef.clear();
        jsBridge.handleMessage(call("2", new JSONObject().put("image_url", "https://img.example/a.png")));

        assertEquals("[1:false, 2:false]", answers.toString());
    }

    private static JsMessage call(String callbackId, JSONObject params) throws Exception {
        // Builds the JSON that JsMessage.parse reads: the method name under func, the reply id
        // under __callback_id and the arguments under params.
        return JsMessage.parse(new JSONObject().put("func", "savePicture").put("__callback_id", callbackId).put("params", params));
    }
}
