/*
 * Builds event names, adding a configured prefix to advertisement events.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class EventUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EventUtil() {
    }

    /**
     * The prefix is placed in front only when isAd is true and the AD_KEY_EVENT_PREFIX setting is
     * non-empty; for example, prefix "ad_" and event "click" give "ad_click". Otherwise the event
     * is returned unchanged, including null.
     */
    public static String formatEvent(boolean isAd, String event) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isAd ? (byte)1 : 0), event}, (Object)null, changeQuickRedirect, true, 3961, new Class[]{Boolean.TYPE, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isAd ? (byte)1 : 0), event}, (Object)null, changeQuickRedirect, true, 3961, new Class[]{Boolean.TYPE, String.class}, String.class);
        } else {
            if (isAd) {
                String prefix = CoreSettingKeys.AD_KEY_EVENT_PREFIX.getValue();
                if (!TextUtils.isEmpty(prefix)) {
                    event = TextUtils.concat(new CharSequence[]{prefix, event}).toString();
                }
            }

            return event;
        }
    }
}
