package com.ss.android.ugc.core.depend.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.core.model.model.LotteryModel;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.live.app.service.WSMessageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A frame the socket delivers is parsed by the registered parser into the model of its type and
 * handed to the listeners of that type on the main thread; an interceptor that takes a frame keeps
 * it from them.
 */
@RunWith(RobolectricTestRunner.class)
public class WSMessageDispatchTest {
    private final WSMessageManager manager = new WSMessageManager();
    private final List<IWSMessage> received = new ArrayList<>();

    private static IWSMessageManager.WSMsg frame(MessageType type, String json) {
        return new IWSMessageManager.WSMsg.Builder().service(type.getService()).method(type.getMethod())
                .payload(json.getBytes()).build();
    }

    /** Runs the main looper until a message arrives or two seconds have gone by. */
    private void awaitDispatch() throws InterruptedException {
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void parsedFrameReachesTheListenersOfItsType() throws Exception {
        manager.addParser(new SingleMessageParser<>(MessageType.FEED_WEBVIEW, LotteryModel.class));
        manager.registerMessageListener(MessageType.FEED_WEBVIEW, received::add);

        manager.receive(frame(MessageType.FEED_WEBVIEW, "{\"url\": \"https://example.com/lottery\"}"));
        awaitDispatch();

        assertEquals(1, received.size());
        assertEquals("https://example.com/lottery", ((LotteryModel) received.get(0)).getUrl());
    }

    @Test
    public void interceptedFrameIsNotDispatched() throws Exception {
        manager.addParser(new SingleMessageParser<>(MessageType.FEED_WEBVIEW, LotteryModel.class));
        manager.addAllMessageListener(received::add);
        manager.registerReceiveMsgInterceptor(msg -> msg.getMethod() == MessageType.FEED_WEBVIEW.getMethod());

        manager.receive(frame(MessageType.FEED_WEBVIEW, "{\"url\": \"https://example.com/lottery\"}"));
        awaitDispatch();

        assertTrue(received.isEmpty());
    }
}
