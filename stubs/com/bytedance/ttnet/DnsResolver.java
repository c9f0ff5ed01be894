// Stand-in for ByteDance's ttnet client (served by no registry): host name lookup.
package com.bytedance.ttnet;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class DnsResolver {
    private DnsResolver() {
    }

    /** The addresses of the host, through the system resolver; throws UnknownHostException if none. */
    public static List<InetAddress> dnsLookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
