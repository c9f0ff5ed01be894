package com.ss.android.ugc.browser.live;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.setting.SettingKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Server settings of the in-app browser.
 */
public interface BrowserSettingKeys {
    /**
     * Script an ad landing page loads to report its events; empty for none.
     */
    SettingKey<String> WEB_VIEW_JS_URL = new SettingKey<>("web_view_js_url", "", "广告落地页注入的 js 地址");
    /**
     * Hosts whose pages may call the app's protected bridge methods.
     */
    SettingKey<List<String>> JSB_SAFE_HOST = new SettingKey<>("jsb_safe_host", new TypeToken<List<String>>() {
    }.getType(), new ArrayList<String>());
}
