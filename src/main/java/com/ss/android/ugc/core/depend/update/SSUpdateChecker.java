/*
 * UpdateChecker implementation that forwards each of its four methods to the UpdateHelper instance
 * captured at construction. Each method first offers the call to a Robust hot patch through
 * PatchProxy. When no patch applies, the method returns the helper's answer unchanged.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SSUpdateChecker implements UpdateChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched once in the constructor rather than looked up on each call.
     */
    private UpdateHelper mUpdateHelper;

    public SSUpdateChecker() {
        mUpdateHelper = UpdateHelper.getInstance();
    }

    @Override public boolean checkUpdate() {
        // A false isSupport result means no patch covers this method, and the call falls through
        // to the helper. Otherwise the patch's boxed Boolean is returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2109, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 2109, new Class[0], boolean.class);
        }
        return mUpdateHelper.checkUpdate();
    }

    @Override public boolean isUpdating() {
        // Same patch check as checkUpdate, then the helper's updating state is returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2111, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 2111, new Class[0], boolean.class);
        }
        return mUpdateHelper.isUpdating();
    }

    /**
     * Passes the context, title and content straight to UpdateHelper, which shows the dialog.
     */
    @Override public void showUpdateAvailDialog(Context context, String title, String content) {
        if (PatchProxy
            .isSupport(new Object[]{context, title, content}, this, changeQuickRedirect, false, 2112, new Class[]{Context.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, title, content}, this, changeQuickRedirect, false, 2112, new Class[]{Context.class, String.class, String.class}, void.class);
            return;
        }
        mUpdateHelper.showUpdateAvailDialog(context, title, content);
    }

    @Override public boolean isRealCurrentVersionOut() {

        // Same patch check, then the helper's answer on whether the current version is out of date
        // is returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2110, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 2110, new Class[0], boolean.class);
        }
        return mUpdateHelper.isRealCurrentVersionOut();
    }
}
