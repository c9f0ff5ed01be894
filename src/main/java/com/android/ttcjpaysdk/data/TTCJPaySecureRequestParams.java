/*
 * Serializable request descriptor that toJson turns into a JSONObject holding three ints and the
 * fields list as a nested JSONArray.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTCJPaySecureRequestParams implements Serializable {
    public int version;
    public int type1;
    public int type2;
    public ArrayList<String> fields = new ArrayList<>();

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("version",version);
            json.put("type1",type1);
            json.put("type2",type2);
            json.put("fields",toJsonArray(fields));

        }catch (JSONException e){
            return null;
        }
        return json;
    }

    /**
     * Copies the strings in list order, so ["a","b"] becomes ["a","b"]; an empty list gives [],
     * and null entries are added as they are.
     */
    private JSONArray toJsonArray(ArrayList<String> list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i));
        }

        return array;
    }
}
