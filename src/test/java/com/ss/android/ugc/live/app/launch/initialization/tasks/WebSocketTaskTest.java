package com.ss.android.ugc.live.app.launch.initialization.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.setting.SettingUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The launch task hooks into the web socket: messages the setting lists are echoed back as a
 * WS_TEST message naming them; no message is consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketTaskTest {
    private final List<IWSMessageManager.WSMsg> sent = new ArrayList<>();
    private IWSMessageManager.ReceiveMsgInterceptor interceptor;

    @Before
    public void setUp() {
        IWSMessageManager manager = (IWSMessageManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IWSMessageManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerReceiveMsgInterceptor")) {
                        interceptor = (IWSMessageManager.ReceiveMsgInterceptor) args[0];
                    } else if (method.getName().equals("sendMsgWithWeakCallback")) {
                        sent.add((IWSMessageManager.WSMsg) args[0]);
                    }
                    return null;
                });
        new WebSocketTask(() -> manager).execute();
        assertNotNull(interceptor);
    }

    private static IWSMessageManager.WSMsg message(int service, int method) {
        return new IWSMessageManager.WSMsg.Builder().service(service).method(method).payload(new byte[0]).build();
    }

    @Test
    public void echoesListedMessageWithoutConsumingIt() throws Exception {
        SettingUtil.updateSettings(new JSONObject().put("ws_response_after_receive",
                new org.json.JSONArray("[{\"sid\": 5, \"mids\": [7, 8]}]")));

        assertFalse(interceptor.intercept(message(5, 8)));

        assertEquals(1, sent.size());
        assertEquals(MessageType.WS_TEST.getService(), sent.get(0).getService());
        assertEquals(MessageType.WS_TEST.getMethod(), sent.get(0).getMethod());
        assertEquals("{\"sid\": 5, \"mid\": 8}", new String(sent.get(0).getPayload()));
    }

    @Test
    public void unlistedMessageIsNotAnswered() throws Exception {
        SettingUtil.updateSettings(new JSONObject().put("ws_response_after_receive",
                new org.json.JSONArray("[{\"sid\": 5, \"mids\": [7]}]")));

        assertFalse(interceptor.intercept(message(5, 9)));
        assertFalse(interceptor.intercept(message(6, 7)));

        assertEquals(0, sent.size());
    }
}
