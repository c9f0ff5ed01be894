package com.ss.android.ugc.core.helper;

import javax.inject.Inject;

/**
 * The event-logging helper that screens hand to their banner adapters (search discover page, feed
 * banners).
 */
public class EventHelper {
    @Inject
    public EventHelper() {
    }
}
