package com.ss.android.ugc.live.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ss.android.ad.lynx.AdLynxGlobal;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.sdk.ExcitingVideoFragment;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Started from the install task (task 111) for an app ad on a new day, the screen hosts the exciting
 * video page, resets the day's install rewards from settings, hands that count to the SDK and listens
 * to the ad's close and complete events.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcitingVideoAdActivityTest {
    @After
    public void tearDown() throws Exception {
        InnerVideoAd.inst().setVideoAd(null);
        InnerVideoAd.inst().setVideoStateListener(null);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void installTaskStartOnNewDay() throws Exception {
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
        SettingUtil.updateSettings(new JSONObject().put("exciting_ad_install_times", 3).put("hs_lite_sdk_mask_hide", 1));
        PolarisPropertyUtils.getExcitingInstallTaskDate().setValue(0L);
        InnerVideoAd.inst().setVideoAd(new VideoAd(new JSONObject()
                .put("id", 7).put("type", "app").put("title", "t").put("source", "s").put("button_text", "get")
                .put("package_name", "com.example.game").put("download_url", "http://localhost/game.apk")
                .put("video", new JSONObject().put("video_id", "v1").put("width", 720).put("height", 1280).put("duration", 15))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcitingVideoAdActivity.class)
                .putExtra("task_id", 111).putExtra("adFrom", "task");

        ExcitingVideoAdActivity activity = Robolectric.buildActivity(ExcitingVideoAdActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT") instanceof ExcitingVideoFragment);
        assertEquals("task", ExcitingVideoAdActivity.Companion.getLastAdFrom());
        assertTrue(TimeUtils.isToday(PolarisPropertyUtils.getExcitingInstallTaskDate().getValue()));
        assertEquals(3, (int) PolarisPropertyUtils.getExcitingInstallTaskCount().getValue());
        assertEquals(3, AdLynxGlobal.getInstance().getExtraData().getInt("dailyLeftRewardTimes"));
        assertSame(activity, InnerVideoAd.inst().getVideoStateListener());
    }
}
