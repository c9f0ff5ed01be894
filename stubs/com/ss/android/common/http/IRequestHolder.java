// Stand-in for ByteDance's common http library (served by no registry): lets a caller abort a
// request that a legacy IHttpClient call is running.
package com.ss.android.common.http;

public interface IRequestHolder {
    void abort();
}
