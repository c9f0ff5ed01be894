/*
 * Supplies the two download manager implementations to the injection graph, one for each
 * interface; each provide method builds a new instance and carries the @PerApplication scope
 * annotation. The generated factories below call these methods and reject a null result.
 */
package com.ss.android.ugc.core.depend.update.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;
import com.ss.android.ugc.core.depend.update.download.MyInsideDownloadManager;
import com.ss.android.ugc.core.depend.update.download.MySysDownloadManager;
import com.ss.android.ugc.core.di.scope.PerApplication;

public class DownloadManagerModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @PerApplication
    IInsideDownloadManager provideInsideDownloadManager() {
        // If PatchProxy reports a registered redirect for this method, the dispatched object is
        // returned instead of a new MyInsideDownloadManager.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], IInsideDownloadManager.class) ? (IInsideDownloadManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], IInsideDownloadManager.class) : new MyInsideDownloadManager();
    }

    @PerApplication
    ISystemDownloadManager provideSystemDownloadManager() {
        // Same redirect check as above, falling back to a new MySysDownloadManager.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0], ISystemDownloadManager.class) ? (ISystemDownloadManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0], ISystemDownloadManager.class) : new MySysDownloadManager();
    }
}
