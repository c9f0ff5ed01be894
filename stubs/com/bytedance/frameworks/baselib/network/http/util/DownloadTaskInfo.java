// Stand-in for ByteDance's network base library (served by no registry): the state of one download
// that its caller may cancel.
package com.bytedance.frameworks.baselib.network.http.util;

public class DownloadTaskInfo {
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
