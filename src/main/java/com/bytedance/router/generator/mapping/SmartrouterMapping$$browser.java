package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

/**
 * Adds the browser route; Router also sends http(s) pages here with the page as the data.
 */
public final class SmartrouterMapping$$browser implements IMappingInitializer {
  @Override
  public void init(final Map<String, String> map) {
    map.put("//browser","com.ss.android.ugc.browser.live.activity.LiveBrowserActivity");
  }
}
