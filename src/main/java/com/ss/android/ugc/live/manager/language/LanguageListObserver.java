/*
 * Forwards each list the observed value publishes, which may be null, to the activity's handler
 * together with the adapter fixed at construction.
 */
package com.ss.android.ugc.live.manager.language;

import android.arch.lifecycle.Observer;

import java.util.List;

/** Hands each published language list to {@link LanguageSettingActivity#onLanguageListChanged}. */
final class LanguageListObserver implements Observer<List<LanguageItem>> {
    private final LanguageSettingActivity activity;
    private final LanguageAdapter adapter;

    LanguageListObserver(LanguageSettingActivity activity, LanguageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<LanguageItem> list) {
        activity.onLanguageListChanged(adapter, list);
    }
}
