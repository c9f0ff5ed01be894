/*
 * Serializable account record whose toJson copies its three string fields into a JSONObject under
 * the same key names.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TTCJPayAccountInfo implements Serializable {
    public String account_name;
    public String account;
    public String account_type;

    /**
     * Null fields are omitted, because JSONObject.put removes the key for a null value; a
     * JSONException returns null instead of a partial object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("account_type",account_type);
            json.put("account",account);
            json.put("account_name",account_name);
        }catch (JSONException e){
            return null;
        }

        return json;
    }
}
