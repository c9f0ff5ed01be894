/*
 * Adapts the activity's putEnterFrom to the Action1 callback that fills a V3Utils.Submitter, so
 * the activity adds its field to the event being built.
 */
package com.ss.android.ugc.live.manager.language;

import com.ss.android.ugc.core.rxutils.Action1;
import com.ss.android.ugc.core.utils.V3Utils;

/** Adds enter_from to the confirm event, see {@link LanguageSettingActivity#putEnterFrom}. */
final class EnterFromPutter implements Action1<V3Utils.Submitter> {
    private final LanguageSettingActivity activity;

    EnterFromPutter(LanguageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(V3Utils.Submitter submitter) {
        activity.putEnterFrom(submitter);
    }
}
