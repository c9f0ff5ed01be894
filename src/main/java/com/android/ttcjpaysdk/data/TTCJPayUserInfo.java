/*
 * Holds a user's account state and turns it into JSON, either as a JSONObject or as a string. Two
 * raw values, the int pay_id_state and the string pwd_status, are decoded into enums on request,
 * and any value outside the known set maps to the UNKNOWN constant. toJson does not write
 * pass_params or redirect_bind.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TTCJPayUserInfo implements Serializable {
    public TTCJPayPassParams pass_params = new TTCJPayPassParams();
    public String auth_status;
    public String auth_url;
    public String certificate_num;
    public String certificate_type;
    public String m_name;
    public String mid;
    public String uid;
    public int uid_type;
    public String bind_url;
    public String declive_url;
    public String find_pwd_url;
    public int pay_id_state;
    public String pwd_status;
    public boolean redirect_bind;
    public String mobile;

    public enum PayIdState{
        PAY_ID_STATE_UNKNOWN, PAY_ID_STATE_ONE, PAY_ID_STATE_TWO, PAY_ID_STATE_THREE, PAY_ID_STATE_FOUR;
    }

    public enum PwdStatus {
        PWD_STATUS_UNKNOWN, PWD_STATUS_NEGATIVE, PWD_STATUS_POSITIVE, PWD_STATUS_LOCKED
    }

    /**
     * Returns an empty string when toJson gives null, so callers never receive null.
     */
    public String toJsonString() {
        JSONObject jsonObject = toJson();
        if (jsonObject == null) {
            return "";
        }else{
            return jsonObject.toString();
        }
    }

    /**
     * Codes 1 to 4 map to ONE through FOUR, so 3 gives PAY_ID_STATE_THREE; 0, negative numbers and
     * anything above 4 give UNKNOWN.
     */
    public PayIdState getPayIdState() {
        switch (pay_id_state) {
            case 1:
                return PayIdState.PAY_ID_STATE_ONE;
            case 2:
                return PayIdState.PAY_ID_STATE_TWO;
            case 3:
                return PayIdState.PAY_ID_STATE_THREE;
            case 4:
                return PayIdState.PAY_ID_STATE_FOUR;
            default:
                return PayIdState.PAY_ID_STATE_UNKNOWN;
        }
    }

    /**
     * "0", "1" and "2" map to NEGATIVE, POSITIVE and LOCKED, and any other string, including "",
     * gives UNKNOWN. pwd_status must be set first, because a switch on its default null throws
     * NullPointerException.
     */
    public PwdStatus getPwdStatus() {
        switch (pwd_status) {
            case "0":
                return PwdStatus.PWD_STATUS_NEGATIVE;
            case "1":
                return PwdStatus.PWD_STATUS_POSITIVE;
            case "2":
                return PwdStatus.PWD_STATUS_LOCKED;
            default:
                return PwdStatus.PWD_STATUS_UNKNOWN;
        }

    }

    /**
     * Int fields are always written, while null string fields are dropped from the object; a
     * JSONException returns null, which toJsonString turns into "".
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("auth_status",auth_status);
            json.put("auth_url",auth_url);
            json.put("certificate_num",certificate_num);
            json.put("certificate_type",certificate_type);
            json.put("m_name",m_name);
            json.put("mid",mid);
            json.put("uid",uid);
            json.put("uid_type",uid_type);
            json.put("find_pwd_url",find_pwd_url);
            json.put("pwd_status",pwd_status);
            json.put("bind_url",bind_url);
            json.put("declive_url",declive_url);
            json.put("pay_id_state",pay_id_state);
            json.put("mobile",mobile);
        }catch (JSONException e){
            return null;
        }

       return json;
    }
}
