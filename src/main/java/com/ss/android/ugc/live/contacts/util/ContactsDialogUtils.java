package com.ss.android.ugc.live.contacts.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.livelite.R;

/**
 * Dialogs of the account binding flows (find friends, Weixin bind).
 */
public class ContactsDialogUtils {
    static final String PLATFORM_WEIBO = "sina_weibo";
    static final String PLATFORM_FACEBOOK = "facebook";

    private ContactsDialogUtils() {
    }

    /**
     * Tells that the account is bound to another user already: the tip the sign-in service kept
     * for this failure when there is one (shown once, then cleared), else the plain message. With
     * offerRetry the user can bind another Weibo (or Facebook) account at once. Returns the shown
     * dialog, or null when the activity is going away.
     */
    public static Dialog showFailBindAccountDlg(final ILogin login, final Activity activity, final boolean facebook, boolean offerRetry,
                                                DialogInterface.OnClickListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        String tip = login != null ? login.getErrorConnectSwitchTip() : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setNegativeButton(R.string.contacts_bind_fail_ok, onDismiss);
        if (TextUtils.isEmpty(tip)) {
            builder.setMessage(R.string.contacts_bind_fail);
        } else {
            builder.setMessage(tip);
        }
        if (offerRetry && login != null) {
            builder.setPositiveButton(R.string.contacts_bind_retry,
                    (dialog, which) -> login.callBind(activity, facebook ? PLATFORM_FACEBOOK : PLATFORM_WEIBO, facebook ? 3 : 2));
        }
        Dialog dialog = builder.show();
        if (!TextUtils.isEmpty(tip)) {
            login.clearErrorConnectSwitchTip();
        }
        return dialog;
    }
}
