package com.android.ttcjpaysdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.ss.android.ugc.livelite.R;

/**
 * Page helpers of the bind-card and withdraw flows: dialogs, page transitions and closing the
 * whole flow.
 */
public class ActivityUtils {
    /** Every page of the bind-card / withdraw flow listens for this and closes. */
    public static final String ACTION_FINISH_ALL = "com.android.ttcjpaysdk.bind.card.all.page.finish.action";

    public static ConfirmDialog initDialog(Activity activity, String title, String subTitle, String left, String right,
                                           String center, View.OnClickListener leftListener,
                                           View.OnClickListener rightListener, View.OnClickListener centerListener,
                                           int width, int height, int leftColor, boolean leftBold, int rightColor,
                                           boolean rightBold, int centerColor, boolean centerBold, int style,
                                           int buttonBgColor) {
        ConfirmDialog dialog = new ConfirmDialog(activity, style);
        dialog.bind(title, subTitle, left, right, center, leftListener, rightListener, centerListener, width, height,
                leftColor, leftBold, rightColor, rightBold, centerColor, centerBold);
        dialog.getCenterButton().setBackgroundColor(buttonBgColor);
        return dialog;
    }

    /**
     * Server error codes of the form "CD" / "MP" + digits are shown in the dialog so the user can
     * quote them; empty codes and plain-digit bank codes are not.
     */
    public static boolean isErrorCodeNeedPopUp(String code) {
        return !TextUtils.isEmpty(code) && code.length() > 2 && Character.isLetter(code.charAt(0))
                && Character.isLetter(code.charAt(1));
    }

    public static void executeActivityFadeInOrOutAnimation(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void executeActivityAddOrRemoveAnimation(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.tt_cj_pay_slide_right_in, R.anim.tt_cj_pay_slide_right_out);
        }
    }

    /**
     * Tells every page of the flow to close. The caller itself is not finished here.
     */
    public static void finishAll(Activity activity) {
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(ACTION_FINISH_ALL));
        }
    }
}
