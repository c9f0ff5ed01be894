/*
 * Gson-mapped set of five named GeckoGroup entries read from the keys default, core, lazy, webcast
 * and extend. Each field starts with a built-in GeckoGroup, so a key missing from the JSON keeps
 * its built-in duration. get turns a group name into one of these entries.
 */
package com.ss.android.ugc.browser.live.config.offline;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

@Keep
public class GeckoGroups {

    /**
     * Durations in milliseconds: 30 minutes is 1,800,000 ms for default, core, lazy and webcast,
     * and 10 minutes is 600,000 ms for extend.
     */
    private interface GeckoGroupDurations {

        long DURATION_DEFAULT = TimeUnit.MINUTES.toMillis(30);

        long DURATION_CORE = TimeUnit.MINUTES.toMillis(30);

        long DURATION_LAZY = TimeUnit.MINUTES.toMillis(30);

        long DURATION_WEBCAST = TimeUnit.MINUTES.toMillis(30);

        long DURATION_EXTEND = TimeUnit.MINUTES.toMillis(10);

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("default")
    public GeckoGroup defaultGroup = new GeckoGroup("default", GeckoGroupDurations.DURATION_DEFAULT);

    @SerializedName("core")
    public GeckoGroup core = new GeckoGroup("core", GeckoGroupDurations.DURATION_CORE);

    @SerializedName("lazy")
    public GeckoGroup lazy = new GeckoGroup("lazy", GeckoGroupDurations.DURATION_LAZY);

    @SerializedName("webcast")
    public GeckoGroup webcast = new GeckoGroup("webcast", GeckoGroupDurations.DURATION_WEBCAST);

    @SerializedName("extend")
    public GeckoGroup extend = new GeckoGroup("extend", GeckoGroupDurations.DURATION_EXTEND);

    /**
     * TextUtils.equals accepts null, so a null name or an unmatched one such as "foo" falls
     * through every check and returns defaultGroup.
     */
    public GeckoGroup get(String group) {
        // If PatchProxy.isSupport reports a replacement for this method, the call goes to
        // PatchProxy.accessDispatch and its result is returned instead of running the body below;
        // the other methods in these files begin with the same check.
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, false, 1288, new Class[]{String.class}, GeckoGroup.class)) {
            return (GeckoGroup)PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, false, 1288, new Class[]{String.class}, GeckoGroup.class);
        }

        if (TextUtils.equals(group, "core")) {
            return core;
        }
        if (TextUtils.equals(group, "lazy")) {
            return lazy;
        }
        if (TextUtils.equals(group, "webcast")) {
            return webcast;
        }
        if (TextUtils.equals(group, "extend")) {
            return extend;
        }
        return defaultGroup;
    }

}
