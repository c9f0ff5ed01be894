// Stand-in for the maker's common SDK (com.ss.android.common.util): a flag that lets the owner
// of a long download cancel it; the download checks it between chunks.
package com.ss.android.common.util;

public class TaskInfo {
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled() {
        canceled = true;
    }
}
