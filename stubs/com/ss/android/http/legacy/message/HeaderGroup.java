// Stand-in for the legacy HTTP types of ByteDance's network library (served by no registry): the
// headers a legacy GET copies out of its response for the caller (ETag, Last-Modified, ...), which
// no caller reads back.
package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.Header;

public class HeaderGroup {
    public void addHeader(Header header) {
    }
}
