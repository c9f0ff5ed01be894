package com.ss.android.ugc.live.update;

import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.di.Graph;

/**
 * Whether this install may offer the full app (upgrade prompts, "open in Hotsoon" entries): not in
 * international builds, and not on channels whose store forbids updates outside it
 * (AppConstants.NO_ONLINE_UPDATE_CHANNELS, matched ignoring case).
 */
public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static boolean canShowUpdate() {
        if (AppConstants.IS_I18N) {
            return false;
        }
        return isUpdateChannel(Graph.combinationGraph().appContext().getChannel());
    }

    static boolean isUpdateChannel(String channel) {
        for (String noUpdateChannel : AppConstants.NO_ONLINE_UPDATE_CHANNELS) {
            if (noUpdateChannel.equalsIgnoreCase(channel)) {
                return false;
            }
        }
        return true;
    }
}
