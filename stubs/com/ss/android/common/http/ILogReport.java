// Stand-in for ByteDance's common http library (served by no registry): where the cookie handlers
// report what they log.
package com.ss.android.common.http;

public interface ILogReport {
    void reportLog(String tag, String message);
}
