// Stand-in for the legacy HTTP types of ByteDance's network library (served by no registry): one
// HTTP header, as the legacy IHttpClient calls and the download managers take them.
package com.ss.android.http.legacy;

public interface Header {
    String getName();

    String getValue();
}
