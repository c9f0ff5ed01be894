/*
 * Defines the platform entries as shared static PlatformItem instances and resolves a name string
 * to one of them by a linear scan. Each entry pairs its name with a drawable and a string
 * resource, passed as the constructor's resource and verbose arguments; CMCC, CTCC and MOBILE
 * share the same two resources. Because these instances are shared statically, any change to their
 * public mutable fields is seen by every caller.
 */
package com.ss.android.ugc.core.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class PlatformItemConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final PlatformItem CMCC = new PlatformItem("china_mobile", R.drawable.mn, R.string.n5);
    public static final PlatformItem CTCC = new PlatformItem("china_telecom", R.drawable.mn, R.string.n5);
    public static final PlatformItem MOBILE = new PlatformItem("mobile", R.drawable.mn, R.string.n5);
    public static final PlatformItem QZONE = new PlatformItem("qzone_sns", R.drawable.mo, R.string.n6);
    public static final PlatformItem TOUTIAO = new PlatformItem("toutiao", R.drawable.n_, R.string.n_);
    public static final PlatformItem TENCENT = new PlatformItem("qq_weibo", R.drawable.mp, R.string.n9);
    public static final PlatformItem WEIBO = new PlatformItem("sina_weibo", R.drawable.mq, R.string.na);
    public static final PlatformItem WEIXIN = new PlatformItem("weixin", R.drawable.mr, R.string.nb);
    /**
     * getByName searches only this array, so an entry declared above but not listed here could not
     * be found by name.
     */
    private static final PlatformItem[] ALL = {WEIXIN, WEIBO, TENCENT, QZONE, MOBILE, WEIXIN, TOUTIAO, CMCC, CTCC};

    /**
     * Returns the first entry in ALL whose mName equals name, or null if none does. TextUtils.equals
     * tolerates null, and because every name is non-null, a null name returns null.
     */
    public static PlatformItem getByName(String name) {
        // When a patch is active, the patched lookup replaces the loop.
        if (PatchProxy.isSupport(new Object[]{name}, null, changeQuickRedirect, true, 2930, new Class[]{String.class}, PlatformItem.class)) {
            return (PlatformItem) PatchProxy.accessDispatch(new Object[]{name}, null, changeQuickRedirect, true, 2930, new Class[]{String.class}, PlatformItem.class);
        }
        for (PlatformItem platformItem : ALL) {
            // For example, "weibo" matches nothing, since WEIBO's name is "sina_weibo", so the
            // call returns null.
            if (TextUtils.equals(platformItem.mName, name)) {
                return platformItem;
            }
        }
        return null;
    }
}
