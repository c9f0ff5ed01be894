package com.bytedance.polaris.feature;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.polaris.FakeFoundationDepend;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.PolarisConfig;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening the big red packet: the luck draw answers, the packet is confirmed and its amount shows, in yuan, with the task button. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {

    @Test
    public void openedPacketShowsTheConfirmedAmountAndTaskButton() throws Exception {
        FakeFoundationDepend depend = new FakeFoundationDepend();
        depend.login = true;
        depend.answer = "{\"err_no\":0,\"data\":{\"amount\":550,\"redpack_title\":\"Welcome\",\"button_text\":\"Earn more\","
                + "\"confirm_url\":\"https://i.service.example/redpacket/confirm/\"}}";
        PolarisConfig config = new PolarisConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.foundationDepend = depend;
        Polaris.init(config);
        // The manager keeps the depend it was made with; other tests may have made it first.
        RedPacketManager manager = RedPacketManager.inst();
        IPolarisFoundationDepend before = manager.mFoundationDepend;
        ReflectionHelpers.setField(manager, "mFoundationDepend", depend);

        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        activity.findViewById(R.id.polaris_red_packet_open).performClick();

        TextView amount = activity.findViewById(R.id.polaris_red_packet_amount);
        for (int i = 0; i < 250 && amount.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ReflectionHelpers.setField(manager, "mFoundationDepend", before);

        assertEquals("5.50", amount.getText().toString());
        TextView goTask = activity.findViewById(R.id.polaris_red_packet_go_task);
        assertEquals(View.VISIBLE, goTask.getVisibility());
        assertEquals("Earn more", goTask.getText().toString());
    }
}
