package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.utils.V3Utils;

/** Reports a change of a privacy switch: its event name and whether it is now on. */
public final class PrivacyReporter {
    private PrivacyReporter() {
    }

    public static void mobPrivacyChanged(String eventName, boolean checked) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "privacy_setting")
                .put("status", checked ? "on" : "off")
                .submit(eventName);
    }
}
