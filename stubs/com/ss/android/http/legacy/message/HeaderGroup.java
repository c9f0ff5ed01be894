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
}
