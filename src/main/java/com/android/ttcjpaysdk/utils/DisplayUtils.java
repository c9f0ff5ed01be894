package com.android.ttcjpaysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;

import com.android.ttcjpaysdk.host.CheckoutCounterHost;
import com.android.ttcjpaysdk.view.ConfirmDialog;

/**
 * Screen-side helpers of the checkout counter: tap guard, sizes, toasts, the status bar and the
 * buttons of error dialogs.
 */
public class DisplayUtils {
    /** Error-dialog button actions as the server sends them. */
    public static final int ACTION_DISMISS = 0;
    public static final int ACTION_CLOSE_CASHIER = 1;
    public static final int ACTION_USE_OTHER_CARD = 2;
    public static final int ACTION_FIND_PWD = 3;
    public static final int ACTION_BACK_TO_CONFIRM = 4;

    public interface OnClickBtnListener {
        void onClickBtn();
    }

    public static boolean isClickValid() {
        return ClickUtils.isClickValid();
    }

    public static int dipToPX(Context context, float dp) {
        return ClickUtils.dipToPX(context, dp);
    }

    /**
     * showStyle is the cashier's show style; the toast looks the same in every style here.
     */
    public static void displayToastInternal(Context context, String text, int showStyle) {
        ClickUtils.displayToast(context, text);
    }

    /**
     * The checkout pages lie over the caller's screen, so the status bar stays transparent.
     */
    public static void initStatusBar(int fragmentType, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The listener of one error-dialog button: every action first runs onClickBtnListener (which
     * dismisses the dialog), then closes the cashier, offers other cards, opens the find-password
     * page or goes back to the confirm page.
     */
    public static DialogInterface.OnClickListener getErrorDialogClickListener(final int action, final ConfirmDialog dialog,
                                                                            final Activity activity,
                                                                            final String findPwdUrl, final String appId,
                                                                            final String merchantId,
                                                                            final OnClickBtnListener onClickBtnListener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (onClickBtnListener != null) {
                    onClickBtnListener.onClickBtn();
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                CheckoutCounterHost host = activity instanceof CheckoutCounterHost ? (CheckoutCounterHost) activity : null;
                switch (action) {
                    case ACTION_CLOSE_CASHIER:
                        if (host != null) {
                            host.closeAll();
                        } else {
                            activity.finish();
                        }
                        break;
                    case ACTION_USE_OTHER_CARD:
                        if (host != null) {
                            host.showMethodFragmentForInsufficient(host.getFragmentType());
                        }
                        break;
                    case ACTION_FIND_PWD:
                        // The host opens its find-password page (service 21) for this trade.
                        if (host != null) {
                            host.gotoFindPwd();
                        }
                        break;
                    case ACTION_BACK_TO_CONFIRM:
                        if (host != null) {
                            host.backToConfirmFragment(host.getFragmentType());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
