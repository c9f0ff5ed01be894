package com.ss.android.ugc.core.setting;

import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * The app's server settings: what arrives is handed to SettingUtil, and listeners hear each
 * time a settings object has been loaded.
 */
public interface ISettingService {
    /**
     * Emits each settings object once it has been applied.
     */
    Observable<JSONObject> settingsLoadedEvent();

    /**
     * Takes the settings the server answered: SettingUtil holds them, then listeners hear them.
     */
    void onSettingsLoaded(JSONObject settings);
}
