package com.ss.android.ugc.core.helper;

import javax.inject.Inject;

/**
 * The event-logging helper that screens hand to their banner adapters (search discover page, feed
 * banners). The adapters keep it but call nothing on it yet, so it declares no members.
 */
public class EventHelper {
    @Inject
    public EventHelper() {
    }
}
