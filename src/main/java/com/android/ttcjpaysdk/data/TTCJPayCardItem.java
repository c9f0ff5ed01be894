/*
 * Serializable card holder record whose toJson packs the card number, name and certificate fields
 * into a JSONObject keyed by the field names.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TTCJPayCardItem implements Serializable {
    public String card_no;
    public String true_name;
    public String certificate_num;
    public String certificate_type;

    /**
     * Callers must handle a null result, which is returned on JSONException; null fields simply
     * leave their keys out of the object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("card_no",card_no);
            json.put("true_name",true_name);
            json.put("certificate_num",certificate_num);
            json.put("certificate_type",certificate_type);
        }catch (JSONException e){
            return null;
        }

        return json;
    }
}
