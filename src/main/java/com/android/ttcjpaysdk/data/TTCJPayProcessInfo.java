/*
 * Serializable process record that toJson turns into a JSONObject with the same three keys.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TTCJPayProcessInfo implements Serializable {
    public String process_id;
    public long create_time;
    public String process_info;

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("process_id",process_id);
            // create_time is a primitive long, so this key is always written, as 0 if never set.
            json.put("create_time",create_time);
            json.put("process_info",process_info);
        }catch (JSONException e){
            return null;
        }

        return json;
    }
}
