/*
 * Declares the one setting key that holds the location configuration, defaulting to a new
 * LocationSetting.
 */
package com.ss.android.ugc.core.location.settings;

import com.ss.android.ugc.core.location.impl.LocationSetting;
import com.ss.android.ugc.core.setting.SettingKey;

public interface SettingKeys {
    SettingKey<LocationSetting> LOCATION_SETTING =
            new SettingKey<>("location_setting", new LocationSetting());
}
