/*
 * Base for response beans. The constructor hands the raw JSON to transformData, which pulls code
 * and msg from the nested response object. Subclasses override transformData, call super first,
 * then read further fields from response.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class TTCJPayBaseBean implements Serializable {

    /**
     * Transient, so after Java deserialization it is null while code and msg remain.
     */
    public transient JSONObject response;
    public String code;
    public String msg;

    /**
     * Calls an overridable method, so a subclass override runs before that subclass's own field
     * initializers, and any initializer would overwrite what the override set.
     */
    public TTCJPayBaseBean(JSONObject jsonObject) {
        transformData(jsonObject);
    }

    public boolean isResponseOK(String responseCode) {
        return TextUtils.equals(code, responseCode);
    }

    // 限流code中第6位之后的部分为限流时长
    public static int getLimitFlowDuration(String code) {
        int duration = 0;
        // For "12400930", substring(6) is "30", giving 30; a non-numeric tail leaves 0.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(code.substring(6))) {
            try {
                duration = Integer.parseInt(code.substring(6));
            } catch (Exception e) {

            }
        }

        return duration;
    }

    public static boolean isLimitFlow(String code) {
        boolean isLimitFlow = false;
        if (!TextUtils.isEmpty(code)
            && TextUtils.equals("4009", code.substring(2, 6))) {
            isLimitFlow = true;
        }

        return isLimitFlow;
    }

    public void transformData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        response = jsonObject.optJSONObject("response");
        if (response != null) {
            code = response.optString("code");
            msg = response.optString("msg");
        }
    }

}
