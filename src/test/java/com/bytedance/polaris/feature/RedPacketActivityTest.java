package com.bytedance.polaris.feature;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.polaris.FakeFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.PolarisConfig;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The red packet screen shows the amount the server confirms, in yuan, and offers the task button. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {

    @Test
    public void confirmedPacketShowsAmountAndTaskButton() throws Exception {
        FakeFoundationDepend depend = new FakeFoundationDepend();
        depend.login = true;
        depend.answer = "{\"err_no\":0,\"data\":{\"amount\":550,\"redpack_title\":\"Welcome\",\"button_text\":\"Earn more\"}}";
        PolarisConfig config = new PolarisConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.foundationDepend = depend;
        Polaris.init(config);

        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        Polaris.confirm("https://i.service.example/redpacket/confirm/");

        TextView amount = activity.findViewById(R.id.polaris_red_packet_amount);
        for (int i = 0; i < 250 && amount.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("5.50", amount.getText().toString());
        TextView goTask = activity.findViewById(R.id.polaris_red_packet_go_task);
        assertEquals(View.VISIBLE, goTask.getVisibility());
        assertEquals("Earn more", goTask.getText().toString());
    }
}
