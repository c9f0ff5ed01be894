/*
 * Lets the host build a custom mask over the ad inside a given layout. The host reports taps
 * through the supplied IMaskClickListener and can show or hide the mask with animation.
 */
package com.ss.android.excitingvideo.video;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.ss.android.excitingvideo.model.BaseAd;

public interface ICustomizeMaskListener {

    /**
     * Each tap type carries a refer string: icon "photo", title "name", description "title",
     * button "button".
     */
    enum EventType {
        CLICK_ICON("photo"),
        CLICK_TITLE("name"),
        CLICK_DESC("title"),
        CLICK_BTN("button");
        private String refer;

        public String getRefer() {
            return refer;
        }

        EventType(String refer) {
            this.refer = refer;
        }
    }

    void closeMaskViewAnimation();

    void customizeMaskView(Activity activity, RelativeLayout rootLayout, BaseAd baseAd, IMaskClickListener listener);

    void showMaskViewAnimation();
}
