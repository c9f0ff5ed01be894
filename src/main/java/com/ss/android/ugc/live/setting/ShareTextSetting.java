package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.properties.Property;

/** Invite texts the server handed out last, and whether the user picked a language once. */
public interface ShareTextSetting {
    Property<String> FACEBOOK_INVITE_TEXT = new Property<>("facebook_invite_text", "");
    Property<String> SMS_INVITE_TEXT = new Property<>("sms_invite_text", "");
    Property<Boolean> HAS_CHANGE_LANGUAGE = new Property<>("has_change_language", false);
}
