package com.ss.android.ugc.live.qualitystat.model;

import android.support.annotation.Keep;

/**
 * The server's quality-statistics configuration (setting hotsoon_cn_lite_quality_stat_config),
 * read from JSON by Gson.
 */
@Keep
public class QualityStatConfig {
}
