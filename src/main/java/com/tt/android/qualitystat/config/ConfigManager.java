package com.tt.android.qualitystat.config;

/**
 * Holds the stat configuration the time axis works with.
 */
public final class ConfigManager {
    public static Config sConfig = new Config();

    private ConfigManager() {
    }

    public static class Config {
        /** Events older than this (ms) are cleared from the time axis. */
        public long flushDuration = 5 * 60 * 1000L;
        /** The time axis is halved when it holds more events than this. */
        public int maxTimelineSize = 200;
        /** Durations below this (ms) are not reported. */
        public long minStatDuration = 1;
        /** A START (END) equal to the last one within this many ms is a duplicate. */
        public long duplicateStartStatInterval = 1000;
        public long duplicateEndStatInterval = 1000;
    }
}
