/*
 * Contract for feedback: opening the feedback screen, setting the app name, checking an object for
 * new feedback, asking for a notify result through a WeakHandler, and showing a new-feedback
 * alert.
 */
package com.ss.android.ugc.core.depend.feedback;

import android.content.Context;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.core.app.IHostApp;

public interface IFeedBackService {
    void startFeedbackActivity(Context context);

    void setAppName(String appName);

    boolean isReceiveNewFeedback(Object object);

    void needNotify(Context context, String appName, WeakHandler resultCallback);

    void showNewFeedbackAlert(Context context, IHostApp hostApp);
}
