package com.ss.android.ugc.live.main.tab.config;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's own tabs for the new one-draw screen: four tabs, the draw feed first only in the
 * draw-feed experiment.
 */
@RunWith(RobolectricTestRunner.class)
public class TabNoFollowConfigTest {
    @Before
    public void setUp() {
        // The app sets this in attachBaseContext; the tab titles are read through it.
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
    }

    private static List<Long> ids(List<TabItem> tabs) {
        List<Long> ids = new ArrayList<>();
        for (TabItem tab : tabs) {
            ids.add(tab.getId());
        }
        return ids;
    }

    @Test
    public void videoFeedComesFirstByDefault() throws Exception {
        SettingUtil.updateSettings(new JSONObject());

        List<TabItem> tabs = new TabNoFollowConfig().getNewOneDrawTabs();

        assertEquals(java.util.Arrays.asList(5L, 1806L, 7L, 145L), ids(tabs));
        assertEquals("video", tabs.get(0).getEvent());
    }

    @Test
    public void drawFeedComesFirstInDrawFeedExperiment() throws Exception {
        SettingUtil.updateSettings(new JSONObject().put("hotsoon_feed_draw_style", 1));

        assertEquals(java.util.Arrays.asList(1806L, 5L, 7L, 145L), ids(new TabNoFollowConfig().getNewOneDrawTabs()));
    }
}
