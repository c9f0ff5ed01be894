package com.ss.android.ugc.live.contacts.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.livelite.R;

/**
 * Dialogs of the find-friends screens.
 */
public class ContactsDialogUtils {
    static final String PLATFORM_WEIBO = "sina_weibo";
    static final String PLATFORM_FACEBOOK = "facebook";

    private ContactsDialogUtils() {
    }

    /**
     * Tells that the Weibo (or Facebook) account is bound to another user already. With
     * offerRetry the user can bind another account at once.
     */
    public static void showFailBindAccountDlg(final ILogin login, final Activity activity, final boolean facebook, boolean offerRetry,
                                              DialogInterface.OnClickListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(facebook ? R.string.contacts_bind_fail_facebook : R.string.contacts_bind_fail_weibo)
                .setNegativeButton(R.string.contacts_bind_fail_ok, onDismiss);
        if (offerRetry && login != null) {
            builder.setPositiveButton(R.string.contacts_bind_retry,
                    (dialog, which) -> login.callBind(activity, facebook ? PLATFORM_FACEBOOK : PLATFORM_WEIBO, facebook ? 3 : 2));
        }
        builder.show();
    }
}
