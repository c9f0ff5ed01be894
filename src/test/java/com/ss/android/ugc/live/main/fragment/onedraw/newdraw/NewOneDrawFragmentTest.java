package com.ss.android.ugc.live.main.fragment.onedraw.newdraw;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The new one-draw main page, which the server's settings choose, has two feed tabs (the draw and
 * the video feed): only the shown one plays, and it pauses on the red packet tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NewOneDrawFragmentTest {
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'lite_new_one_draw':true},'users':[{'id':61,'nickname':'Ann'}],"
            + "'videos':[{'id':61,'author_id':61,'create_time':1700000300,'video':{'uri':'v61','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}]}");

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void onlyTheShownFeedTabPlaysItsVideoOnceAndPausesOnTheRedPacketTab() throws Exception {
        // A device shows the activity's window; Robolectric's window session reports it hidden unless this is set.
        System.setProperty(WINDOWS_VISIBLE, "true");
        TestServer.waitFor(ActivityPageUtils::isNewOneDraw);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.i2) instanceof NewOneDrawFragment);
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return activity.getDetailFragments() != null && ((PlayerManager) ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager")).isPlaying();
        });
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
        ViewGroup tabs = tabStrip(activity.getWindow().getDecorView()).tabsContainer;

        tabs.getChildAt(2).performClick();
        TestServer.waitFor(() -> !player.isPlaying());
        tabs.getChildAt(0).performClick();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return player.isPlaying();
        });

        assertEquals(1, server.requests.stream().filter(request -> request.startsWith("/hotsoon/item/reaction/_play/")).count());
    }

    private static PagerSlidingTabStrip tabStrip(View view) {
        if (view instanceof PagerSlidingTabStrip) {
            return (PagerSlidingTabStrip) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PagerSlidingTabStrip found = tabStrip(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
