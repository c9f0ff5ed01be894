package com.ss.android.ugc.core.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.core.model.LoginGuideConfig;
import com.ss.android.ugc.core.settings.LocalSettings;
import com.ss.android.ugc.core.utils.GlobalContext;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingKeyTest {
    @Before
    public void setUp() {
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void readsTheServerValueAndFallsBackToTheDefault() throws Exception {
        SettingKey<Integer> count = new SettingKey<>("follow_auto_moc", 0, "follow");
        SettingKey<Boolean> flag = new SettingKey<>("force_cookie_use_sp", true);
        assertEquals(Integer.valueOf(0), count.getValue());

        new SettingServiceImpl().onSettingsLoaded(new JSONObject("{\"follow_auto_moc\": 3, \"force_cookie_use_sp\": 0}"));

        assertEquals(Integer.valueOf(3), count.getValue());
        // switches sent as 0/1 read as booleans
        assertFalse(flag.getValue());
    }

    @Test
    public void parsesAnObjectSettingIntoItsModel() throws Exception {
        SettingKey<LoginGuideConfig> guide = new SettingKey<>("login_guide_config", LoginGuideConfig.class);
        SettingUtil.updateSettings(new JSONObject("{\"login_guide_config\": {\"from_follow\": \"Log in to follow her\"}}"));

        assertEquals("Log in to follow her", guide.getValue().getFromFollow());
    }

    @Test
    public void aValueOfAnotherTypeGivesTheDefault() throws Exception {
        SettingKey<Integer> key = new SettingKey<>("crash_fix_task_config", "config", 1, 1);
        SettingUtil.updateSettings(new JSONObject("{\"crash_fix_task_config\": \"many\"}"));

        assertEquals(Integer.valueOf(1), key.getValue());
    }

    @Test
    public void aListDefaultReadsTheServerList() throws Exception {
        SettingKey<List<String>> paths = new SettingKey<>("path_pattern_log_black_list", "not logged",
                Arrays.asList("^/a/"), Arrays.asList("^/a/"));
        SettingUtil.updateSettings(new JSONObject("{\"path_pattern_log_black_list\": [\"^/b/\", \"^/c/\"]}"));

        assertEquals(Arrays.asList("^/b/", "^/c/"), paths.getValue());
    }

    @Test
    public void invariantAndFixedKeysKeepTheirFirstValue() throws Exception {
        SettingUtil.updateSettings(new JSONObject("{\"enable_lazy_block\": true, \"profile_download_style\": 1}"));
        InvariantSettingKey<Boolean> lazy = new InvariantSettingKey<>("enable_lazy_block", false);
        FixSettingKey<Integer> style = new FixSettingKey<>("profile_download_style", 0, "download style");
        assertTrue(lazy.getValue());
        assertEquals(Integer.valueOf(1), style.getValue());

        SettingUtil.updateSettings(new JSONObject("{\"enable_lazy_block\": false, \"profile_download_style\": 0}"));

        assertTrue(lazy.getValue());
        // a fixed key also keeps its value in a later process (a new key object)
        assertEquals(Integer.valueOf(1), new FixSettingKey<>("profile_download_style", 0, "download style").getValue());
    }

    @Test
    public void localValuesCountOnlyOnceTheAbPanelIsOpen() throws Exception {
        SettingKey<Integer> key = new SettingKey<>("lite_disable_permission_value", 0);
        SettingUtil.updateSettings(new JSONObject("{\"lite_disable_permission_value\": 2}"));
        LocalSettings.setLocalValue("lite_disable_permission_value", "5");

        assertEquals(Integer.valueOf(2), key.getValue());
        SettingUtil.initABPanel(RuntimeEnvironment.getApplication());
        assertEquals(Integer.valueOf(5), key.getValue());
        LocalSettings.clearLocalSettings();
        assertEquals(Integer.valueOf(2), key.getValue());
    }
}
