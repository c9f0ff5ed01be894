/*
 * Adds the device's DNS server to a URL as a query parameter. It reads system properties through
 * reflection on android.os.SystemProperties and builds the result with UrlBuilder.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UrlUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UrlUtil() {
    }

    // Appends the first non-empty system DNS server as the "dns" parameter.
    public static String getFinalUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 4243, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 4243, new Class[]{String.class}, String.class);
        }
        UrlBuilder urlBuilder = new UrlBuilder(url);
        try {
            // Reflection is needed because SystemProperties is not part of the public SDK; if the
            // class or method cannot be found or invoked, the URL is returned without the
            // parameter.
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String[] dnsKeys = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            // Keys are tried in order: for example, an empty net.dns1 and a set net.dns2 add
            // net.dns2's value and leave the rest unread.
            for (String dnsKey : dnsKeys) {
                String dns = (String) method.invoke(null, dnsKey);
                if (!TextUtils.isEmpty(dns)) {
                    urlBuilder.addParam("dns", dns);
                    break;
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return urlBuilder.toString();
    }
}
