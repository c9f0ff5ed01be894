package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.properties.Property;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The exciting (rewarded) ad of the draw feed, with the counters its gold task keeps: the day and
 * number of rewards collected, how often its bubble showed, and the ad items whose task is
 * finished (waiting to be credited) or done (credited).
 */
public class ExcitingAdBlock extends ViewModelBlock {
    public static final Property<Long> EXCITING_AD_DRAW_COLLECT_DAY = new Property<>("exciting_ad_draw_collect_day", 0L);
    public static final Property<Integer> EXCITING_AD_DRAW_COLLECT_COUNT = new Property<>("exciting_ad_draw_collect_count", 0);
    public static final Property<Integer> EXCITING_AD_DRAW_BUBBLE_SHOW_TIMES = new Property<>("exciting_ad_draw_bubble_show_times", 0);
    public static final Set<Long> FINISH_TASK_SET = Collections.synchronizedSet(new HashSet<Long>());
    public static final Set<Long> DONE_TASK_SET = Collections.synchronizedSet(new HashSet<Long>());
}
