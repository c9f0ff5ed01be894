package com.ss.android.ugc.core.setting;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Applies settings objects to SettingUtil and tells settingsLoadedEvent listeners. Whoever fetches
 * the settings from the server hands them to onSettingsLoaded. A listener that comes after the
 * settings were loaded hears the last ones at once (the fetch at launch may answer before the
 * first screen listens).
 */
public class SettingServiceImpl implements ISettingService {
    private final BehaviorSubject<JSONObject> loaded = BehaviorSubject.create();

    @Override
    public void onSettingsLoaded(JSONObject settings) {
        if (settings == null) {
            return;
        }
        SettingUtil.updateSettings(settings);
        this.loaded.onNext(settings);
    }

    @Override
    public Observable<JSONObject> settingsLoadedEvent() {
        return this.loaded;
    }
}
