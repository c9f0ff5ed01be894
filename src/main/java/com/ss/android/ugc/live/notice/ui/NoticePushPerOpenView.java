/*
 * Shows a prompt asking the user to enable notifications. At construction it decides from the
 * NOTICE_FLOAT_BAR setting and two stored preferences whether to inflate the prompt into itself.
 * shouldShow loads the stored close count into closeTimes, and closePopup later writes that count
 * back incremented, together with the close time, which limits how often and how soon the prompt
 * returns. onOpenClick leads to openAppSettings, onCloseClick leads to closePopup, and
 * checkPushPer hides the prompt once notifications are enabled. The show, open and close actions
 * each log a message_auth_popup event.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.notice.model.NoticeFloatConfig;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

public class NoticePushPerOpenView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Close count that shouldShow reads from preferences; it stays 0 if shouldShow never reads it,
     * and closePopup stores this value plus one.
     */
    private int closeTimes;

    public NoticePushPerOpenView(Context context) {
        super(context);
        // Each constructor decides at once whether to inflate the prompt, and nothing in this
        // class re-runs that decision later.
        this.showIfNeeded(context);
    }

    public NoticePushPerOpenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.showIfNeeded(context);
    }

    public NoticePushPerOpenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showIfNeeded(context);
    }

    /**
     * Opens the system app-details page for this app's package, taking the package name from the
     * graph context rather than the passed one. If starting the activity throws, the prompt is
     * hidden instead, and the open event is logged in both cases.
     */
    private void openAppSettings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11296, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11296, new Class[]{Context.class}, Void.TYPE);
        } else {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", Graph.combinationGraph().context().getPackageName(), (String)null));
                context.startActivity(intent);
            } catch (Exception e) {
                this.setVisibility(View.GONE);
            }

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "message").putModule("popup").putActionType("open").submit("message_auth_popup");
        }
    }

    private void closePopup(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11297, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11297, new Class[]{Context.class}, Void.TYPE);
        } else {
            this.setVisibility(View.GONE);
            // The close count and close time are written in one chain. For example, closeTimes 1
            // stores 2 along with the current time, which restarts the wait checked in shouldShow.
            SharedPrefHelper.from(context).put("notice_float_close_time", this.closeTimes + 1).putEnd("notice_float_last_close_date", System.currentTimeMillis());
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "message").putModule("popup").putActionType("close").submit("message_auth_popup");
        }
    }

    /**
     * This method only hides the prompt: when it is visible and notifications are enabled, it is
     * set to GONE, and it is never made visible again here.
     */
    public void checkPushPer(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11298, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11298, new Class[]{Context.class}, Void.TYPE);
        } else {
            if (this.getVisibility() == VISIBLE) {
                boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                if (notificationsEnabled) {
                    this.setVisibility(View.GONE);
                }
            }

        }
    }

    private void showIfNeeded(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11294, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11294, new Class[]{Context.class}, Void.TYPE);
        } else {
            // If the setting is null, shouldShow returns false and nothing is inflated.
            NoticeFloatConfig floatConfig = SettingKeys2.NOTICE_FLOAT_BAR.getValue();
            if (this.shouldShow(context, floatConfig)) {
                // The two-argument inflate attaches the layout to this view and returns this view,
                // so the lookups below search this view's children.
                View rootView = LayoutInflater.from(context).inflate(R.layout.j0, this);
                TextView tipsView = (TextView)rootView.findViewById(R.id.a5l);
                TextView buttonView = (TextView)rootView.findViewById(R.id.a5m);
                ImageView imageView = (ImageView)rootView.findViewById(R.id.a5n);
                tipsView.setText(floatConfig.getOpenTips());
                buttonView.setText(this.getResources().getString(R.string.k2));
                // The image gets OpenClickListener, and the text button gets CloseClickListener.
                imageView.setOnClickListener(new OpenClickListener(this, context));
                buttonView.setOnClickListener(new CloseClickListener(this, context));
                // The show event is logged only when the prompt was actually inflated.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, "message").putModule("popup").submit("message_auth_popup");
            }

        }
    }

    final void onOpenClick(Context context, View v) {
        this.openAppSettings(context);
    }

    final void onCloseClick(Context context, View v) {
        this.closePopup(context);
    }

    /**
     * The prompt is shown only if the stored close count is below the config's total and the last
     * close was at least 604800000 ms ago. For example, with a total of 3, two closes and a last
     * close eight days ago, 2 < 3 and the wait has passed, so it shows; a third close makes the
     * count 3, which stops it for as long as the total stays 3.
     */
    private boolean shouldShow(Context context, NoticeFloatConfig floatConfig) {
        boolean show = false;
        if (PatchProxy.isSupport(new Object[]{context, floatConfig}, this, changeQuickRedirect, false, 11295, new Class[]{Context.class, NoticeFloatConfig.class}, Boolean.TYPE)) {
            show = (Boolean)PatchProxy.accessDispatch(new Object[]{context, floatConfig}, this, changeQuickRedirect, false, 11295, new Class[]{Context.class, NoticeFloatConfig.class}, Boolean.TYPE);
        } else if (floatConfig != null) {
            // If the prompt was never closed, the count and the last-close time are both 0, so the
            // elapsed time is the whole current epoch time and the wait check passes. The prompt
            // then shows whenever the total is above 0.
            this.closeTimes = SharedPrefHelper.from(context).getInt("notice_float_close_time", 0);
            // Shown again only after seven days since the last close
            if (this.closeTimes < floatConfig.getTotalTimes() && System.currentTimeMillis() - SharedPrefHelper.from(context).getLong("notice_float_last_close_date", 0L) >= 604800000L) {
                show = true;
            }
        }

        return show;
    }
}
