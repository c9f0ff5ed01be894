/*
 * Recognises and normalises the app's own deep-link schemes. tryConvertScheme rewrites a leading
 * sslocal or localsdk scheme to the value of getSchema, and isSelfScheme accepts sslocal and that
 * scheme. getPushIDMediaID pulls a push id and a numeric item id from an item link. Parse failures
 * give null or the input back instead of an exception.
 */
package com.ss.android.ugc.core.schema;

import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SchemaUtils {

    /**
     * PatchProxy checks this in each method except getSchema; when it reports support, the
     * method's own body is skipped and the dispatched result returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SchemaUtils() {
    }

    public static String getSchema() {
        return "snssdk1350";
    }

    private static boolean isMediaHost(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, 3692, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, 3692, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // The match is exact and case-sensitive.
        return TextUtils.equals(host, "item");
    }

    public static Pair<String, Long> getPushIDMediaID(String schema) {
        if (PatchProxy.isSupport(new Object[]{schema}, null, changeQuickRedirect, true, 3693, new Class[]{String.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{schema}, null, changeQuickRedirect, true, 3693, new Class[]{String.class}, Pair.class);
        }
        if (!TextUtils.isEmpty(schema)) {
            Uri uri = null;
            try {
                uri = Uri.parse(schema);
            } catch (Exception e) {
            }
            if (uri != null) {
                String pushID = uri.getQueryParameter("push_id");
                long value = -1;
                String host = uri.getHost();
                if (!TextUtils.isEmpty(pushID) && !TextUtils.isEmpty(host)) {
                    if (isMediaHost(host)) {
                        try {
                            value = Long.parseLong(uri.getQueryParameter("id"));
                        } catch (NumberFormatException e2) {
                        }
                    }
                    if (value != -1) {
                        return new Pair<>(pushID, Long.valueOf(value));
                    }
                }
            }
        }
        return null;
    }

    public static boolean isSelfScheme(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, null, changeQuickRedirect, true, 3691, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{scheme}, null, changeQuickRedirect, true, 3691, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        // Only "sslocal" and "snssdk1350" return true; the comparison is exact, so "SSLOCAL" is
        // rejected.
        if (!"sslocal".equals(scheme) && (StringUtils.isEmpty("snssdk1350") || !"snssdk1350".equals(scheme))) {
            return false;
        }
        return true;
    }

    public static String tryConvertScheme(String schema) {
        if (PatchProxy.isSupport(new Object[]{schema}, null, changeQuickRedirect, true, 3690, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{schema}, null, changeQuickRedirect, true, 3690, new Class[]{String.class}, String.class);
        }
        if (!TextUtils.isEmpty(schema)) {
            try {
                Uri uri = Uri.parse(schema);
                String scheme = uri.getScheme();
                String newScheme = getSchema();
                if ("sslocal".equals(scheme)) {
                    schema = newScheme + schema.substring(scheme.length());
                } else if ("localsdk".equals(scheme)) {
                    schema = newScheme + schema.substring(scheme.length());
                }
            } catch (Exception e) {
            }
        }
        // Null, empty input and any other scheme come back unchanged.
        return schema;
    }
}
