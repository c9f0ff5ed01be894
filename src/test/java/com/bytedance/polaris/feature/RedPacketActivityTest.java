package com.bytedance.polaris.feature;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Opening the big red packet in the app: the luck draw answers, the packet is confirmed and its amount
 * shows, in yuan, with the task button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class RedPacketActivityTest {
    private static final String PACKET = "{'err_no':0,'data':{'amount':550,'redpack_title':'Welcome','button_text':'Earn more',"
            + "'confirm_url':'https://i.service.example/redpacket/confirm/'}}";
    // A reward, which the API server stand-in never gives, to the packet's own draw (not the one the app makes at start).
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/luckycat/hotsoon/v1/task/luck_draw") && r.contains("only_display=false")
            || r.startsWith("/redpacket/confirm/") ? PACKET : "{'status_code':0,'data':{}}");

    @Test
    public void openedPacketShowsTheConfirmedAmountAndTaskButton() throws Exception {
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        activity.findViewById(R.id.polaris_red_packet_open).performClick();

        TextView amount = activity.findViewById(R.id.polaris_red_packet_amount);
        TestServer.waitFor(() -> amount.getVisibility() == View.VISIBLE);
        assertEquals("5.50", amount.getText().toString());
        TextView goTask = activity.findViewById(R.id.polaris_red_packet_go_task);
        assertEquals(View.VISIBLE, goTask.getVisibility());
        assertEquals("Earn more", goTask.getText().toString());
    }
}
