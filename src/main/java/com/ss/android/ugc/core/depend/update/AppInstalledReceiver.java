/*
 * Broadcast receiver that logs an analytics event when the package com.ss.android.ugc.live is
 * installed. It acts only on the package-added action and compares the intent's data string with
 * that exact package URI. Any other action or package is ignored.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.V3Utils;

public class AppInstalledReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public void onReceive(Context context, Intent intent) {
        // Robust hot-patch hook: a matching patch handles the broadcast in place of the body
        // below.
        if (PatchProxy
            .isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 2016,
                new Class[]{Context.class, Intent.class}, void.class)) {
            PatchProxy
                .accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 2016,
                    new Class[]{Context.class, Intent.class}, void.class);
            return;
        }
        String action = intent.getAction();
        // TextUtils.equals accepts null, so an intent without an action simply fails the check and
        // nothing is logged.
        if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
            String dataStr = intent.getDataString();
            // Package-added broadcasts carry a package: URI, so only an exact match on this one
            // package name submits the event.
            if (TextUtils.equals(dataStr, "package:com.ss.android.ugc.live")) {
                V3Utils.newEvent().submit("pm_mainappdl_finishinstall");
            }
        }
    }
}
