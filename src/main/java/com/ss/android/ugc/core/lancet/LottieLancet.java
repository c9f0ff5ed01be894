/*
 * Lancet hook bodies for Lottie. fromJsonSync and the two value setters run the original through
 * Origin and swallow any Exception, and fromJsonSync returns null when that happens.
 * setMinAndMaxFrame does not call the original and applies the frame range to the hooked
 * LottieAnimationView itself. Each method first defers to a Robust patch when PatchProxy has one.
 */
package com.ss.android.ugc.core.lancet;

import android.content.res.Resources;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

import org.json.JSONObject;

public class LottieLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LottieComposition fromJsonSync(final Resources res, final JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{res, json}, null, changeQuickRedirect, true, 2519, new Class[]{Resources.class, JSONObject.class}, LottieComposition.class)) {
            return (LottieComposition) PatchProxy.accessDispatch(new Object[]{res, json}, null, changeQuickRedirect, true, 2519, new Class[]{Resources.class, JSONObject.class}, LottieComposition.class);
        }
        try {
            // Callers must handle a null composition, which is what any parse failure returns.
            return (LottieComposition) Origin.call();
        } catch (Exception ignored) {
        }
        return null;
    }
    public void setMinAndMaxFrame(final int minFrame, final int maxFrame) {
        if (PatchProxy.isSupport(new Object[]{new Integer(minFrame), new Integer(maxFrame)}, this, changeQuickRedirect, false, 2518, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(minFrame), new Integer(maxFrame)}, this, changeQuickRedirect, false, 2518, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Equal bounds pass, so 5..5 is applied, while 10..5 throws a RuntimeException.
        if (minFrame > maxFrame) {
            throw new RuntimeException("min must be smaller than max");
        } else {
            LottieAnimationView animationView = (LottieAnimationView) This.get();
            // Max is applied both before and after min; for example, the range 20..40 is set as
            // max 40, then min 20, then max 40 again.
            animationView.setMaxFrame(maxFrame);
            animationView.setMinFrame(minFrame);
            animationView.setMaxFrame(maxFrame);
        }
    }
    public void setMinValue(float minValue) {
        if (PatchProxy.isSupport(new Object[]{new Float(minValue)}, this, changeQuickRedirect, false, 2520, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(minValue)}, this, changeQuickRedirect, false, 2520, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        try {
            // Only Exception is caught, so an Error from the original still propagates. Origin
            // forwards the arguments, and the value is not read here.
            Origin.callVoid();
        } catch (Exception e) {
        }
    }
    public void setMaxValue(float maxValue) {
        if (PatchProxy.isSupport(new Object[]{new Float(maxValue)}, this, changeQuickRedirect, false, 2521, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(maxValue)}, this, changeQuickRedirect, false, 2521, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        try {
            Origin.callVoid();
        } catch (Exception e) {
        }
    }
}
