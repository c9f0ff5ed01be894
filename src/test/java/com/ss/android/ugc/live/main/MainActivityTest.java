package com.ss.android.ugc.live.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.MainTabFragment;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The manifest's launcher is the main screen: started in the real app, it puts the main fragment
 * in its content, and the fragment's pager holds the feed tabs (the client's default list before
 * the server answers), on the video tab; a new list (the server's) keeps the video tab's page. With the
 * one-draw setting it shows the one-draw page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void oneDrawSettingShowsTheOneDrawPageWithItsTabs() throws Exception {
        SettingUtil.updateSettings(new JSONObject("{\"lite_use_one_draw\": true}"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(String.valueOf(main), main instanceof MainTabFragment);
        ViewPager pager = main.getView().findViewById(R.id.h9);
        assertTrue(pager.getAdapter().getCount() > 0);
    }

    @Test
    public void launcherShowsTheMainFragmentWithItsTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertFalse(activity.isFinishing());
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        assertTrue(main instanceof MainFragment);
        ViewPager pager = main.getView().findViewById(R.id.h9);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.afo), pager.getAdapter().getPageTitle(0));
        assertEquals(5L, ((MainFragment) main).getCurrentTabId());
    }

    @Test
    public void aNewTabListKeepsTheVideoTabsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        DetailFragments videos = main.getDetailFragments();

        // The server's list names the same tab: its page is made anew around the pager it holds.
        main.feedTabViewModel.tabList().onNext(new ArrayList<>(main.feedTabViewModel.tabList().getValue()));
        ShadowLooper.idleMainLooper();

        assertEquals(videos, main.getDetailFragments());
        assertNotNull(videos.getView().findViewById(R.id.detail_pager));
    }
}
