/*
 * Checks the main process's crash-fix reply handler through a real Messenger round trip. A test
 * stores both switches in settings, hands a request with a reply Messenger straight to the
 * handler, and then drains the main looper so the queued reply arrives. Each reply must echo the
 * request's code in what and carry the matching setting in arg1. Request code 222 maps to
 * fix_crash_config, 333 maps to crash_interceptor_config, and any other code is answered with 0.
 */
package com.ss.android.ugc.live.app.mainprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.ss.android.ugc.core.setting.SettingUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Another process asks the main process for its crash-fix switches; the answer carries the
 * request's code and the switch bits from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashFixMessengerServiceTest {
    /**
     * Replies in arrival order; ask reads only the newest one, so earlier replies from the same
     * test never interfere.
     */
    private final List<Message> replies = new ArrayList<>();
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the looper recycles the delivered Message once handleMessage
            // returns, which would reset its what and arg1.
            replies.add(Message.obtain(msg));
        }
    });

    /**
     * If the handler sends no reply, replies.size() - 1 is -1 and the get throws, so a missing
     * answer fails the test loudly.
     */
    private Message ask(int what) {
        Message request = Message.obtain(null, what);
        request.replyTo = replyTo;
        new CrashFixMessengerService.ReplyMessageHandler().handleMessage(request);
        // Messenger.send only posts the reply to the main looper's queue, so without idling the
        // list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return replies.get(replies.size() - 1);
    }

    @Test
    public void answersBothConfigsFromSettings() throws Exception {
        // The two values differ, so an answer that swapped the switches would fail.
        SettingUtil.updateSettings(new JSONObject().put("fix_crash_config", 5).put("crash_interceptor_config", 0x22));

        Message fixCrash = ask(222);
        assertEquals(222, fixCrash.what);
        assertEquals(5, fixCrash.arg1);

        Message interceptors = ask(333);
        assertEquals(333, interceptors.what);
        assertEquals(0x22, interceptors.arg1);
    }

    @Test
    public void unknownRequestIsAnsweredWithZero() throws Exception {
        SettingUtil.updateSettings(new JSONObject().put("fix_crash_config", 5));

        Message reply = ask(7);
        assertEquals(7, reply.what);
        assertEquals(0, reply.arg1);
    }
}
