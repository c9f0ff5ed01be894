package com.ss.android.ugc.core.setting;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Applies settings objects to SettingUtil and tells settingsLoadedEvent listeners. Whoever fetches
 * the settings from the server hands them to onSettingsLoaded.
 */
public class SettingServiceImpl implements ISettingService {
    private final PublishSubject<JSONObject> loaded = PublishSubject.create();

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
