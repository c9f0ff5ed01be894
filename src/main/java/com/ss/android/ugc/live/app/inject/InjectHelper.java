package com.ss.android.ugc.live.app.inject;

import javax.inject.Inject;

/**
 * An object the graph hands to injected screens; a screen holding one knows its injection ran.
 */
public class InjectHelper {
    @Inject
    public InjectHelper() {
    }
}
