/*
 * Intercepts TelephonyManager reads of cell data and of device, SIM and line identifiers. Every
 * method follows the same order: offer the call to PatchProxy, log the tag and method name, ask
 * DangerousApiCallUtils.INSTANCE whether to block, and otherwise forward through Origin.call(),
 * which runs the wrapped platform method with the caller's arguments. A blocked call gets a
 * placeholder that fits its return type: a new empty list for list results, null for CellLocation
 * and an empty string for each identifier. Each overload taking slotIdx uses the same log text and
 * intercept key as its no-argument version, so one policy covers both.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;

public class TelephonyManagerLancet {
    /**
     * Static redirect that is passed to every PatchProxy.isSupport and accessDispatch call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When intercepted, this returns a fresh empty ArrayList; otherwise it logs and then forwards
     * to the original method.
     */
    public List<NeighboringCellInfo> getNeighboringCellInfo() {
        // The patch check comes first; when it applies, accessDispatch returns the result and the
        // log and privacy check below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2626, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2626, new Class[0], List.class);
        }
        // Logging precedes the intercept decision, so permitted and blocked calls are recorded
        // alike.
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getNeighboringCellInfo");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getNeighboringCellInfo")) {
            return new ArrayList();
        }
        // Origin.call() returns Object; the wrapped method's list is cast and passed back to the
        // caller.
        return (List) Origin.call();
    }

    public List<CellInfo> getAllCellInfo() {
        // Same flow as getNeighboringCellInfo; only the patch constant, the log text and the
        // intercept key differ.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2624, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2624, new Class[0], List.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getAllCellInfo");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getAllCellInfo")) {
            // A new list on each blocked call, so a caller that adds to it cannot affect what
            // later callers receive.
            return new ArrayList();
        }
        return (List) Origin.call();
    }

    public CellLocation getCellLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2625, new Class[0], CellLocation.class)) {
            return (CellLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2625, new Class[0], CellLocation.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getCellLocation");
        // The key follows the pattern used throughout this class: platform class name, an
        // underscore, then the method name.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getCellLocation")) {
            // A blocked call yields null rather than an empty object, so callers of this wrapper
            // must null-check the result.
            return null;
        }
        return (CellLocation) Origin.call();
    }

    public String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2627, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2627, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getDeviceId");
        // Identifiers are masked as an empty string rather than null, so string methods called on
        // the result won't throw.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getDeviceId")) {
            return "";
        }
        // The identifier comes from the wrapped method only when the check above allows it.
        return (String) Origin.call();
    }

    public String getImei() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2629, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2629, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getImei");
        // Both getImei overloads use this one key, so a decision about it applies to the
        // slot-specific form as well.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getImei")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getLine1Number() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getLine1Number");
        // Blocking here also blocks getLine1Number(int), which passes the same key.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getLine1Number")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getMeid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2631, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2631, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getMeid");
        // The no-argument and slotIdx forms of getMeid share this key and the empty-string
        // placeholder.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getMeid")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getSimSerialNumber() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getSimSerialNumber");
        // Shares its key with getSimSerialNumber(int), so both overloads are blocked or permitted
        // together.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getSimSerialNumber")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getSubscriberId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2633, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2633, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getSubscriberId");
        // Both getSubscriberId overloads hand this same key to the intercept check.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getSubscriberId")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getVoiceMailNumber() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getVoiceMailNumber");
        // Only a no-argument form of getVoiceMailNumber is wrapped here, so this key has a single
        // caller in this class.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getVoiceMailNumber")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getDeviceId(int slotIdx) {
        // slotIdx is boxed into the argument array so a patch sees it, and Integer.TYPE describes
        // the primitive parameter; accessDispatch receives an identical array.
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2628, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2628, new Class[]{Integer.TYPE}, String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        // The log text omits slotIdx, so entries from this overload cannot be told apart from
        // those of getDeviceId().
        ALogger.i("TelephonyManagerLancet", "getDeviceId");
        // Same key as getDeviceId(), so there is no separate per-slot policy.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getDeviceId")) {
            return "";
        }
        // Origin.call() forwards slotIdx unchanged to the wrapped method.
        return (String) Origin.call();
    }

    public String getImei(int slotIdx) {
        // Follows the slotIdx pattern of getDeviceId(int), with its own patch constant.
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2630, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2630, new Class[]{Integer.TYPE}, String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getImei");
        // Reuses the getImei key, so a block applies to every slot.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getImei")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getLine1Number(int slotIdx) {
        // Patch dispatch here takes the slot index as its single boxed argument.
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2636, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2636, new Class[]{Integer.TYPE}, String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getLine1Number");
        // The slot index plays no part in the decision; the check sees only the tag and this key.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getLine1Number")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getMeid(int slotIdx) {
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2632, new Class[]{Integer.TYPE}, String.class)) {
            // Like the other slotIdx overloads, a patch receives the index boxed in a one-element
            // array.
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2632, new Class[]{Integer.TYPE}, String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getMeid");
        // The decision ignores slotIdx, so every slot's MEID is masked together.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getMeid")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getSimSerialNumber(int slotIdx) {
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2638, new Class[]{Integer.TYPE}, String.class)) {
            // A patch gets the slot index; the privacy check and the log do not.
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2638, new Class[]{Integer.TYPE}, String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getSimSerialNumber");
        // On a block every slot returns an empty string, the same value the no-argument form
        // returns.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getSimSerialNumber")) {
            return "";
        }
        return (String) Origin.call();
    }

    public String getSubscriberId(int slotIdx) {
        if (PatchProxy.isSupport(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2634, new Class[]{Integer.TYPE}, String.class)) {
            // Last slotIdx overload; its flow matches getDeviceId(int).
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(slotIdx)}, this, changeQuickRedirect, false, 2634, new Class[]{Integer.TYPE}, String.class);
        }
        StackTraceUtil.log("TelephonyManagerLancet");
        ALogger.i("TelephonyManagerLancet", "getSubscriberId");
        // Shares the getSubscriberId key, so blocking is not per slot.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("TelephonyManagerLancet", "android.telephony.TelephonyManager_getSubscriberId")) {
            return "";
        }
        return (String) Origin.call();
    }
}
