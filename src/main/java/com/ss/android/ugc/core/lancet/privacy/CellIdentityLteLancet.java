/*
 * Puts the LTE cell's tracking area code behind the privacy policy. It returns -1 when
 * DangerousApiCallUtils intercepts, and otherwise the platform value from Origin.call().
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class CellIdentityLteLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getTac() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2575, new Class[0], Integer.TYPE)) {
            // The patched path unboxes the Integer returned by the redirect, so a patch must
            // return a non-null Integer.
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2575, new Class[0], Integer.TYPE)).intValue();
        }
        StackTraceUtil.log("CellIdentityLteLancet");
        ALogger.i("CellIdentityLteLancet", "getTac");
        return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("CellIdentityLteLancet", "android.telephony.CellIdentityLte_getTac") ? -1 : ((Integer) Origin.call()).intValue();
    }
}
