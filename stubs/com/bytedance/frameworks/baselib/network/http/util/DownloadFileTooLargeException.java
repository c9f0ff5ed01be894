// Stand-in for ByteDance's network base library (served by no registry).
package com.bytedance.frameworks.baselib.network.http.util;

import java.io.IOException;

/** A response body longer than the limit the caller set (MaxLength). */
public class DownloadFileTooLargeException extends IOException {
    private final long maxLength;
    private final long length;

    public DownloadFileTooLargeException(long maxLength, long length) {
        super("body of " + length + " bytes exceeds the limit of " + maxLength);
        this.maxLength = maxLength;
        this.length = length;
    }
}
