/*
 * Logs clipboard reads and writes, and only getPrimaryClip and setPrimaryClip consult
 * DangerousApiCallUtils. The description, text and has- queries and both text setters always run
 * the original through Origin.call(). Every method first lets a hot-patch redirect answer, then
 * records a stack trace. Read hooks that reach the platform log after the call, and all of them
 * except the description read log only whether something came back. The setters log the value
 * being written.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.content.ClipData;
import android.content.ClipDescription;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class ClipboardManagerLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipData getPrimaryClip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], ClipData.class)) {
            return (ClipData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], ClipData.class);
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // A blocked read returns null, which callers cannot tell from an empty clipboard, and it
        // skips both log lines.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ClipboardManagerLancet", "android.content.ClipboardManager_getPrimaryClip")) {
            return null;
        }
        // Logging here happens after the real read; it tells only whether a clip was read.
        ClipData clipData = (ClipData) Origin.call();
        ALogger.i("ClipboardManagerLancet", "getPrimaryClip:" + (clipData != null));
        // This.get() is the object the hook was woven into, so this line shows which clipboard
        // instance was read.
        ALogger.i("ClipboardManagerLancet", This.get() + " getPrimaryClip " + (clipData != null));
        return clipData;
    }

    public ClipDescription getPrimaryClipDescription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2578, new Class[0], ClipDescription.class)) {
            return (ClipDescription) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2578, new Class[0], ClipDescription.class);
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // No policy check here: the description is always read, and it is logged in full rather
        // than as a present or absent flag.
        ClipDescription clipDescription = (ClipDescription) Origin.call();
        ALogger.i("ClipboardManagerLancet", "getPrimaryClipDescription:" + clipDescription);
        return clipDescription;
    }

    public CharSequence getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2581, new Class[0], CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2581, new Class[0], CharSequence.class);
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // This read is never intercepted; only whether text was read is logged.
        CharSequence charSequence = (CharSequence) Origin.call();
        ALogger.i("ClipboardManagerLancet", "getText:" + (charSequence != null));
        return charSequence;
    }

    public boolean hasPrimaryClip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2579, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2579, new Class[0], Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // Never intercepted, so a caller can learn that a clip exists even while getPrimaryClip is
        // blocked and returns null.
        boolean booleanValue = ((Boolean) Origin.call()).booleanValue();
        ALogger.i("ClipboardManagerLancet", "hasPrimaryClip:" + booleanValue);
        return booleanValue;
    }

    public boolean hasText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2582, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2582, new Class[0], Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        boolean booleanValue = ((Boolean) Origin.call()).booleanValue();
        ALogger.i("ClipboardManagerLancet", "hasText:" + booleanValue);
        return booleanValue;
    }

    public CharSequence textGetText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2584, new Class[0], CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2584, new Class[0], CharSequence.class);
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        CharSequence charSequence = (CharSequence) Origin.call();
        // The log tag text matches getText, so the two hooks' entries look alike in the log.
        ALogger.i("ClipboardManagerLancet", "getText:" + (charSequence != null));
        return charSequence;
    }

    public boolean textHasText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2585, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2585, new Class[0], Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        boolean booleanValue = ((Boolean) Origin.call()).booleanValue();
        // The log shows hasText, the same as the hasText hook.
        ALogger.i("ClipboardManagerLancet", "hasText:" + booleanValue);
        return booleanValue;
    }

    public void setPrimaryClip(ClipData clipData) {
        if (PatchProxy.isSupport(new Object[]{clipData}, this, changeQuickRedirect, false, 2576, new Class[]{ClipData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clipData}, this, changeQuickRedirect, false, 2576, new Class[]{ClipData.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // Logging happens before the policy check, so even a blocked write is logged with the
        // clip's string form.
        ALogger.i("ClipboardManagerLancet", "setPrimaryClip:" + clipData.toString());
        // When intercepted, the original is not called, so the clipboard keeps its previous
        // content.
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ClipboardManagerLancet", "android.content.ClipboardManager_setPrimaryClip")) {
            return;
        }
        Origin.callVoid();
    }

    public void setText(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, 2580, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, 2580, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // There is no policy check, and the write happens before the log. The full written text
        // goes to the log.
        Origin.callVoid();
        ALogger.i("ClipboardManagerLancet", "setText:" + ((Object) charSequence));
    }

    public void textSetText(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, 2583, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, 2583, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // This is the same as setText: always written, then logged under the setText label.
        Origin.callVoid();
        ALogger.i("ClipboardManagerLancet", "setText:" + ((Object) charSequence));
    }
}
