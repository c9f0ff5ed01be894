/*
 * Posts one FeedbackRequest to the feedback API on its own thread, first uploading its image
 * through UserApi when image_uri is set. The server has taken the feedback only when the answer's
 * message field reads "success"; any other answer is a server error, and any exception is a
 * network error. cancelRequest can be called from another thread and only stops the report, while
 * the upload and post still run to the end.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.WeakHandler;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.feedback.api.FeedbackApi;
import com.ss.android.ugc.feedback.m.FeedbackRequest;
import com.ss.android.ugc.feedback.manager.FeedbackErrors;
import com.ss.android.ugc.user.center.UserApi;
import com.ss.android.ugc.user.center.UserManager;

/**
 * Sends one feedback off the main thread. The handler hears what 10 when the server took it, or
 * what 11 with the error in arg1; a cancelled send reports nothing.
 */
public class RequestTask extends Thread {
    private final WeakHandler handler;
    private final Context context;
    private final FeedbackRequest request;
    /**
     * volatile so that a cancel made on another thread is seen here when the run method checks
     * before reporting.
     */
    private volatile boolean canceled;

    public RequestTask(WeakHandler handler, Context context, FeedbackRequest request) {
        this.handler = handler;
        this.context = context.getApplicationContext();
        this.request = request;
    }

    public void cancelRequest() {
        canceled = true;
    }

    @Override
    public void run() {
        int what = FeedbackFetchThread.MSG_OK;
        int error = 0;
        try {
            FeedbackApi api = Graph.depends().retrofit().create(FeedbackApi.class);
            // A picked image is uploaded first; the feedback carries the uri the upload answers.
            String imageUri = TextUtils.isEmpty(request.image_uri) ? request.image_uri : Graph.depends().retrofit().create(UserApi.class)
                    .uploadImage(UserManager.imageParts(request.image_uri)).blockingFirst().data.getUri();
            // An empty or null image_uri is passed on unchanged and nothing is uploaded; the width
            // and height are sent as given either way.
            JsonObject answer = api.post(request.appkey, request.content, request.contact, imageUri, request.image_width, request.image_height).blockingFirst();
            // A missing answer, a missing message or any message other than "success" marks a
            // server error.
            if (answer == null || !answer.has("message") || !"success".equals(answer.get("message").getAsString())) {
                what = FeedbackFetchThread.MSG_ERROR;
                error = FeedbackErrors.ERROR_SERVER;
            }
        } catch (Exception e) {
            // Failures in the upload and in the post both end here as ERROR_NETWORK.
            what = FeedbackFetchThread.MSG_ERROR;
            error = FeedbackErrors.ERROR_NETWORK;
        }
        // The check comes after the work, so a cancel made during the call still suppresses the
        // message.
        if (canceled || handler == null) {
            return;
        }
        // arg1 carries the error code, 0 on success, and obj carries the request.
        Message message = handler.obtainMessage(what, error, 0, request);
        handler.sendMessage(message);
    }
}
