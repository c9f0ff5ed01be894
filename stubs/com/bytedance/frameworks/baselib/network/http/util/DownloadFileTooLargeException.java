// Stand-in for ByteDance's network base library (served by no registry).
package com.bytedance.frameworks.baselib.network.http.util;

import java.io.IOException;

/** A response body longer than the limit the caller set (MaxLength). */
public class DownloadFileTooLargeException extends IOException {
    public DownloadFileTooLargeException(long maxLength, long length) {
        super("body of " + length + " bytes exceeds the limit of " + maxLength);
    }
}
