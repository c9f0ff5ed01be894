package com.ss.android.ugc.live.profile.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The actions of an enterprise profile: open its web site, dial its phone, open or get its app.
 */
public final class ProfileActionHandler {
    private ProfileActionHandler() {
    }

    public static void onWebSiteClick(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        String url = link.startsWith("http://") || link.startsWith("https://") ? link : "http://" + link;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void onPhoneClick(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Opens the app when it is installed, otherwise its download link. */
    public static void onAppLinkClick(Activity activity, String downloadLink, String packageName) {
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                start(activity, launch);
                return;
            }
        }
        if (!TextUtils.isEmpty(downloadLink)) {
            start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink)));
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device handles it: the tap does nothing.
        }
    }
}
