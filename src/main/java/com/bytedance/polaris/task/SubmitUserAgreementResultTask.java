/*
 * Reports a user's agreement choice for a scene to the server without blocking the caller:
 * submitResult wraps the values in a task and hands it to ThreadPlus, and run builds the url and a
 * JSON body and posts through the foundation dependency. Nothing is returned to the caller.
 */
package com.bytedance.polaris.task;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.UriUtils;

import org.json.JSONObject;

/**
 * Tells the server, in the background, whether the user agreed to the rules of a Polaris scene.
 */
public class SubmitUserAgreementResultTask implements Runnable {
    private final String scene;
    private final boolean agree;

    private SubmitUserAgreementResultTask(String scene, boolean agree) {
        this.scene = scene;
        this.agree = agree;
    }

    public static void submitResult(String scene, boolean agree) {
        ThreadPlus.submitRunnable(new SubmitUserAgreementResultTask(scene, agree));
    }

    @Override
    public void run() {
        IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
        // With no foundation dependency registered, the result is dropped with no retry.
        if (depend == null) {
            return;
        }
        try {
            StringBuilder url = new StringBuilder(Constants.KEY_USER_AGREEMENT_RESULT);
            // Common query parameters go onto the base url before posting, with the flag passed as
            // true.
            UriUtils.appendCommonParams(url, true);
            JSONObject body = new JSONObject();
            body.put("scene", scene);
            body.put("is_agree", agree);
            // The body, such as {"scene":"x","is_agree":true}, is sent as UTF-8 bytes with a
            // matching content type; the response is ignored.
            depend.executePost(20480, url.toString(), body.toString().getBytes("utf-8"), "application/json; charset=utf-8");
        } catch (Exception e) {
            // Failures in JSON building, encoding or the post are only debug-logged, so the caller
            // never learns the submission failed.
            Logger.d(e);
        }
    }
}
