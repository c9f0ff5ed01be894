// Stand-in for the legacy HTTP types of ByteDance's network library (served by no registry): the
// headers a legacy GET copies out of its response for the caller (ETag, Last-Modified, ...).
package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.Header;

import java.util.ArrayList;
import java.util.List;

public class HeaderGroup {
    private final List<Header> headers = new ArrayList<>();

    public void addHeader(Header header) {
        if (header != null) {
            headers.add(header);
        }
    }

    public void clear() {
        headers.clear();
    }

    /** The first header with this name (case-insensitive), or null. */
    public Header getFirstHeader(String name) {
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }

    public Header[] getAllHeaders() {
        return headers.toArray(new Header[0]);
    }
}
