/*
 * Forwards confirm taps to the activity together with the view model captured at construction, so
 * every tap hands the activity that same view model.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;

/** The confirm button: applies the chosen language, see {@link LanguageSettingActivity#onConfirmClick}. */
final class ConfirmClickListener implements View.OnClickListener {
    private final LanguageSettingActivity activity;
    private final LanguageViewModel viewModel;

    ConfirmClickListener(LanguageSettingActivity activity, LanguageViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirmClick(viewModel, v);
    }
}
