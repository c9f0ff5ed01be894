/*
 * Resolves host names for OkHttp, first through an optional mapping interceptor taken from
 * NetworkUtils and otherwise through the system resolver.
 */
package com.ss.android.ugc.core.di.dns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class LiveDns implements Dns {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // When a hot patch is active for this method, it answers instead.
        if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 2310, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 2310, new Class[]{String.class}, List.class);
        } else if (!NetworkUtils.getUseDnsMapping()) {
            return Dns.SYSTEM.lookup(hostname);
        } else {
            try {
                NetworkUtils.ApiRequestInterceptor apiRequestInterceptor = NetworkUtils.getApiRequestInterceptor();
                List<InetAddress> list = null;
                // The interceptor may be absent; list then stays null and the system path below is
                // used.
                if (apiRequestInterceptor != null) {
                    list = apiRequestInterceptor.resolveInetAddresses(hostname);
                }
                if (list != null && !list.isEmpty()) {
                    return list;
                }
            } catch (Exception e) {
            }
            // Reached when the interceptor is missing, returns null or an empty list, or throws.
            // Only this system lookup can pass UnknownHostException to the caller.
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
