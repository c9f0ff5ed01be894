package com.ss.android.ugc.share.setting;

import com.ss.android.ugc.core.properties.Property;

/**
 * Values of the share panel kept on the device.
 */
public interface ShareProperties {
    /**
     * The share action the user chose last in the choose-share-type dialog; 0 before any choice.
     */
    Property<Integer> SHARE_VIDEO_USER_CHOOSED_TYPE = new Property<>("share_video_user_choosed_type", 0);
    /**
     * How many times the share guide dialog was shown.
     */
    Property<Integer> SHARE_GUIDE_DIALOG_SHOW_TIMES = new Property<>("share_guide_dialog_show_times", 0);
}
