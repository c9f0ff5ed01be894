/*
 * Shows a centred custom toast built from one shared layout whose TextView holds the message.
 * showShort and showLong pick a fixed Toast length and go through showToast. showToastWithDuration
 * keeps the toast up for a caller-chosen time by re-showing it from a CountDownTimer and
 * cancelling it when the timer ends. Every show goes through the two hook wrapper classes rather
 * than calling show directly.
 */
package com.bytedance.polaris.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ScoreAwardToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showShort(Context context, String text) {
        if (PatchProxy.isSupport(new Object[]{context, text}, null, changeQuickRedirect, true, 913, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text}, null, changeQuickRedirect, true, 913, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // LENGTH_SHORT and LENGTH_LONG are the only lengths this path uses; other times need
            // showToastWithDuration.
            showToast(context, text, Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(Context context, String text) {
        if (PatchProxy.isSupport(new Object[]{context, text}, null, changeQuickRedirect, true, 914, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text}, null, changeQuickRedirect, true, 914, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            showToast(context, text, Toast.LENGTH_LONG);
        }
    }

    private static void showToast(Context context, String text, int duration) {
        if (PatchProxy.isSupport(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 915, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 915, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Inflating and building with the application context ties the view and toast to the
        // application rather than to the caller's context.
        Context appContext = context.getApplicationContext();
        View layout = LayoutInflater.from(appContext).inflate(R.layout.ka, null);
        TextView textView = (TextView) layout.findViewById(R.id.y7);
        textView.setText(text);
        Toast toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        ScoreAwardToastUtils$_lancet.showHookedToast(toast);
    }

    public static void showToastWithDuration(Context context, String text, final int duration) {
        if (PatchProxy.isSupport(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 916, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 916, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Unlike showToast, this path inflates and builds with the context as passed and sets no
        // explicit toast length; the visible time comes from the timer.
        View layout = LayoutInflater.from(context).inflate(R.layout.ka, null);
        TextView textView = (TextView) layout.findViewById(R.id.y7);
        textView.setText(text);
        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        // The timer runs for duration milliseconds with a 500 ms interval, so the toast is
        // re-shown about every 500 ms until onFinish cancels it. A duration of zero or less makes
        // start call onFinish straight away, so the toast is cancelled right after its first show.
        CountDownTimer timer = new CountDownTimer(duration, 500) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 917, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 917, new Class[]{Long.TYPE}, Void.TYPE);
                } else {
                    // re-show the toast on every tick so it stays visible for the whole duration
                    ScoreAwardToastUtils$Timer$_lancet.showHookedToast(toast);
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 918, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 918, new Class[0], Void.TYPE);
                } else {
                    // Cancelling hides the toast even if its own display time has not run out.
                    toast.cancel();
                }
            }
        };
        // The first show happens before the timer starts, so the toast appears without waiting for
        // a tick.
        ScoreAwardToastUtils$_lancet.showHookedToast(toast);
        timer.start();
    }
}
