/*
 * Named Property values with zero defaults that AppUpdaterImpl reads and writes to track
 * pre-download timing, the version it applies to, and the launch count.
 */
package com.ss.android.ugc.core.depend.update.updater;

import com.ss.android.ugc.core.properties.Property;

public interface UpdateSettingKeys {
    /**
     * A value of -1 makes AppUpdaterImpl use PREDOWNLOAD_DELAY_DAYS instead; the default of 0
     * means no delay.
     */
    public static final Property<Long> PREDOWNLOAD_DELAY_SECONDS = new Property("pre_download_delay_second", Long.valueOf(0));
    public static final Property<Integer> PREDOWNLOAD_DELAY_DAYS = new Property("pre_download_delay_days", Integer.valueOf(0));
    public static final Property<Long> PREDOWNLOAD_START_TIME = new Property("pre_download_start_time", Long.valueOf(0));
    public static final Property<Integer> PREDOWNLOAD_VERSION = new Property("pre_download_version", Integer.valueOf(0));
    public static final Property<Integer> UPDATE_LAUNCH_TIMES = new Property("update_launch", Integer.valueOf(0));
}
