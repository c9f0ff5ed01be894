package com.ss.android.ugc.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.feedback.m.FeedbackRequest2;
import com.ss.android.ugc.feedback.ui.FeedbackActivity;
import com.ss.android.ugc.feedback.ui.FeedbackConversationActivity;
import com.ss.android.ugc.livelite.R;

/**
 * The feedback screens for the rest of the app: opens the feedback page, checks the server for
 * support replies the user has not seen, and offers to open the conversation when there are.
 */
public class FeedbackService implements IFeedBackService {
    private String appName;

    @Override
    public void startFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * True for the answer of a sync that brought support replies.
     */
    @Override
    public boolean isReceiveNewFeedback(Object object) {
        Object result = object instanceof Message ? ((Message) object).obj : object;
        return result instanceof FeedbackRequest2 && ((FeedbackRequest2) result).data != null && !((FeedbackRequest2) result).data.isEmpty();
    }

    @Override
    public void needNotify(Context context, String appName, WeakHandler resultCallback) {
        FeedbackActivity.needNotify(context, appName, resultCallback);
    }

    @Override
    public void showNewFeedbackAlert(final Context context, IHostApp hostApp) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.feedback_new_reply)
                .setPositiveButton(R.string.login_captcha_ok, (dialog, which) -> FeedbackConversationActivity.start(context))
                .setNegativeButton(R.string.login_captcha_cancel, null)
                .show();
    }
}
