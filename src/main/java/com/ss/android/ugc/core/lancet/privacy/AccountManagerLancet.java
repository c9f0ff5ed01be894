/*
 * Guards AccountManager reads and explicit account creation. Every method keeps one order: if a
 * hot patch is registered, it replaces the body entirely. Otherwise the call is stack-traced and
 * logged under the tag AccountManagerLancet, and DangerousApiCallUtils decides by a class_method
 * key whether to block it. A blocked call gets a typed neutral value (an empty array, an empty
 * string, a null future or false), so the caller sees nothing rather than an exception. An allowed
 * call runs the original method through Origin.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.Map;

import me.ele.lancet.base.Origin;

public class AccountManagerLancet {

    /**
     * Patch hook shared by all six wrappers; each wrapper passes it with its own constant to both
     * PatchProxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Account[] getAccounts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2545, new Class[0], Account[].class)) {
            return (Account[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2545, new Class[0], Account[].class);
        } else {
            StackTraceUtil.log("AccountManagerLancet");
            ALogger.i("AccountManagerLancet", "getAccounts");
            // A blocked call returns a zero-length Account array, so callers that loop over the
            // result just skip the loop.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccountManagerLancet", "android.accounts.AccountManager_getAccounts") ? new Account[0] : (Account[]) Origin.call();
        }
    }

    public Account[] getAccountsByType(String accountType) {
        if (PatchProxy.isSupport(new Object[]{accountType}, this, changeQuickRedirect, false, 2546, new Class[]{String.class}, Account[].class)) {
            return (Account[]) PatchProxy.accessDispatch(new Object[]{accountType}, this, changeQuickRedirect, false, 2546, new Class[]{String.class}, Account[].class);
        } else {
            StackTraceUtil.log("AccountManagerLancet");
            ALogger.i("AccountManagerLancet", "getAccountsByType");
            // accountType is only forwarded by Origin.call(). The block decision ignores which
            // type was asked for, so this one key covers every account type.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccountManagerLancet", "android.accounts.AccountManager_getAccountsByType") ? new Account[0] : (Account[]) Origin.call();
        }
    }

    public String getUserData(Account account, String key) {
        if (PatchProxy.isSupport(new Object[]{account, key}, this, changeQuickRedirect, false, 2548, new Class[]{Account.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{account, key}, this, changeQuickRedirect, false, 2548, new Class[]{Account.class, String.class}, String.class);
        } else {
            StackTraceUtil.log("AccountManagerLancet");
            ALogger.i("AccountManagerLancet", "getUserData");
            // A blocked lookup yields an empty string, not null. A caller that tests only for null
            // will treat the blocked read as a value that is present.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccountManagerLancet", "android.accounts.AccountManager_getUserData") ? "" : (String) Origin.call();
        }
    }

    public AccountManagerFuture<Account[]> getAccountsByTypeAndFeatures(String type, String[] features, AccountManagerCallback<Account[]> callback, Handler handler) {
        if (PatchProxy.isSupport(new Object[]{type, features, callback, handler}, this, changeQuickRedirect, false, 2547, new Class[]{String.class, String[].class, AccountManagerCallback.class, Handler.class}, AccountManagerFuture.class)) {
            return (AccountManagerFuture) PatchProxy.accessDispatch(new Object[]{type, features, callback, handler}, this, changeQuickRedirect, false, 2547, new Class[]{String.class, String[].class, AccountManagerCallback.class, Handler.class}, AccountManagerFuture.class);
        } else {
            StackTraceUtil.log("AccountManagerLancet");
            ALogger.i("AccountManagerLancet", "getAccountsByTypeAndFeatures");
            // Unlike the other wrappers, a blocked call returns null here. The original is never
            // run, so the callback is never scheduled, and a caller that reads the future must
            // check it for null first.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccountManagerLancet", "android.accounts.AccountManager_getAccountsByTypeAndFeatures") ? null : (AccountManagerFuture) Origin.call();
        }
    }

    public boolean addAccountExplicitly(Account account, String password, Bundle extras) {
        if (PatchProxy.isSupport(new Object[]{account, password, extras}, this, changeQuickRedirect, false, 2549, new Class[]{Account.class, String.class, Bundle.class}, Boolean.TYPE)) {
            // The dispatched result is cast to Boolean and unboxed to the primitive return type.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{account, password, extras}, this, changeQuickRedirect, false, 2549, new Class[]{Account.class, String.class, Bundle.class}, Boolean.TYPE);
        } else {
            StackTraceUtil.log("AccountManagerLancet");
            ALogger.i("AccountManagerLancet", "addAccountExplicitly");
            // false is also what the platform returns when an account cannot be added, so a
            // blocked add looks to callers like a failed add.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccountManagerLancet", "android.accounts.AccountManager_addAccountExplicitly") ? false : (Boolean) Origin.call();
        }
    }

    public boolean addAccountExplicitly(Account account, String password, Bundle extras, Map<String, Integer> visibility) {
        if (PatchProxy.isSupport(new Object[]{account, password, extras, visibility}, this, changeQuickRedirect, false, 2550, new Class[]{Account.class, String.class, Bundle.class, Map.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{account, password, extras, visibility}, this, changeQuickRedirect, false, 2550, new Class[]{Account.class, String.class, Bundle.class, Map.class}, Boolean.TYPE);
        } else {
            StackTraceUtil.log("AccountManagerLancet");
            ALogger.i("AccountManagerLancet", "addAccountExplicitly");
            // This overload, which takes a visibility map, is checked under the same key as the
            // three-argument form. Blocking one form therefore blocks both; only the patch
            // constant differs between them.
            return DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AccountManagerLancet", "android.accounts.AccountManager_addAccountExplicitly") ? false : (Boolean) Origin.call();
        }
    }
}
