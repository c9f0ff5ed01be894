/*
 * Shows two kinds of toast: centered toasts built on CenteredToast with fade animators, and a
 * custom-view toast kept on screen for a chosen time by showing it again on a timer. Each show of
 * the custom toast goes through hookToast, which on API 24 and 25 wraps the toast's internal
 * handler in ToastHandlerWrapper so that a WindowManager.BadTokenException raised while it handles
 * a message is dropped. Every method first asks PatchProxy whether a replacement is registered
 * and, if one is, forwards its arguments there and skips its own body.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.reflect.ReflectionUtils;
import com.bytedance.ies.uikit.toast.ToastAnimations;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ToastUtils {
    /**
     * Passed to PatchProxy by each static method of this class; the nested handler and the timer
     * hold their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ToastUtils() {
    }

    /**
     * Handler that runs on the same Looper as the wrapped one and forwards each message to it,
     * dropping only BadTokenException; any other exception still propagates.
     */
    private static class ToastHandlerWrapper extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The toast's original handler, which keeps all real message handling.
         */
        private Handler real;

        ToastHandlerWrapper(Handler handler) {
            super(handler.getLooper());
            this.real = handler;
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4230, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4230, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            try {
                this.real.handleMessage(message);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }

    // On API 24/25 the toast's internal handler is wrapped so that a BadTokenException is swallowed.
    public static Toast hookToast(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, changeQuickRedirect, true, 4225, new Class[]{Toast.class}, Toast.class)) {
            return (Toast) PatchProxy.accessDispatch(new Object[]{toast}, null, changeQuickRedirect, true, 4225, new Class[]{Toast.class}, Toast.class);
        } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return toast;
        } else {
            try {
                Object tn = ReflectionUtils.getField(toast, "mTN");
                Handler handler = (Handler) ReflectionUtils.getField(tn, "mHandler");
                // The instanceof check stops a toast that is shown again, as on each timer tick,
                // from being wrapped once more, which would nest one wrapper inside another.
                if (!(handler instanceof ToastHandlerWrapper)) {
                    ReflectionUtils.setField(tn, "mHandler", new ToastHandlerWrapper(handler));
                }
                return toast;
            } catch (Exception ignored) {
                // Any reflection failure leaves the toast as it was, and it is still returned so
                // callers can call show() on it.
                return toast;
            }
        }
    }

    /**
     * Does nothing when context is null; otherwise builds a new centered toast from layout
     * R.layout.c4, with alpha fade-in and fade-out animators on its content view, and shows the
     * resource's string.
     */
    public static void centerToast(Context context, int resId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 4224, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 4224, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else if (context != null) {
            com.bytedance.ies.uikit.toast.CenteredToast centeredToast = new com.bytedance.ies.uikit.toast.CenteredToast(context, R.layout.c4);
            centeredToast.setGravity(Gravity.CENTER).setShowAndHideAnimatorSet(ToastAnimations.showAlpha(centeredToast.getContentView()), ToastAnimations.hideAlpha(centeredToast.getContentView()));
            centeredToast.showToast(context.getString(resId));
        }
    }

    /**
     * Works the same as the resource overload but shows text as given.
     */
    public static void centerToast(Context context, String text) {
        if (PatchProxy.isSupport(new Object[]{context, text}, null, changeQuickRedirect, true, 4223, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text}, null, changeQuickRedirect, true, 4223, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (context != null) {
            com.bytedance.ies.uikit.toast.CenteredToast centeredToast = new com.bytedance.ies.uikit.toast.CenteredToast(context, R.layout.c4);
            centeredToast.setGravity(Gravity.CENTER).setShowAndHideAnimatorSet(ToastAnimations.showAlpha(centeredToast.getContentView()), ToastAnimations.hideAlpha(centeredToast.getContentView()));
            centeredToast.showToast(text);
        }
    }

    /**
     * Shows text in the R.id.y7 view of a centered custom-layout toast for about duration
     * milliseconds. Example: duration 3000 shows the toast at once, shows it again roughly every
     * 500 ms, and cancels it when the 3000 ms timer finishes.
     */
    public static void showToastWithDuration(final Context context, final String text, int duration) {
        if (PatchProxy.isSupport(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 4226, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 4226, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fs, null);
        ((TextView) view.findViewById(R.id.y7)).setText(text);
        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        // Re-shows the toast every 500 ms until the duration has passed, then cancels it.
        CountDownTimer timer = new CountDownTimer((long) duration, 500) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4228, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4228, new Class[0], Void.TYPE);
                } else {
                    // cancel hides the toast at the end, even if the last show still has time
                    // left.
                    toast.cancel();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 4227, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 4227, new Class[]{Long.TYPE}, Void.TYPE);
                } else {
                    // Each tick goes through the hook again, and hookToast does not wrap the
                    // handler a second time.
                    ToastUtils$1$_lancet.com_ss_android_ugc_core_lancet_ToastLancet_toastShow(toast);
                }
            }
        };
        // The first show happens before the timer starts, and showing it again on each tick keeps
        // it visible for the whole duration.
        ToastUtils$_lancet.com_ss_android_ugc_core_lancet_ToastLancet_toastShow(toast);
        timer.start();
    }
}
