/*
 * Puts the single language-setting route into the shared route map.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

/**
 * Adds the language setting route.
 */
public final class SmartrouterMapping$$language implements IMappingInitializer {
  @Override
  public void init(final Map<String, String> map) {
    // The key is case-sensitive, so "//languagesetting" finds nothing.
    map.put("//languageSetting","com.ss.android.ugc.live.manager.language.LanguageSettingActivity");
  }
}
