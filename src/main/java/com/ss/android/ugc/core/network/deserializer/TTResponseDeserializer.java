/*
 * Turns a JSON reply into a TTResponse, judging success by the message text rather than a numeric
 * code. The full tree is bound first. Then any message other than exactly "success" causes "data"
 * to be read again as a TTRequestError. As with the other deserializers, the injected Gson must
 * not have this adapter registered for TTResponse.
 */
package com.ss.android.ugc.core.network.deserializer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ttapi.TTRequestError;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import java.lang.reflect.Type;

public class TTResponseDeserializer implements JsonDeserializer<TTResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Gson gson;

    public TTResponseDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public TTResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 3209, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, TTResponse.class)) {
            return (TTResponse) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 3209, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, TTResponse.class);
        }
        TTResponse response = (TTResponse) this.gson.fromJson(json, typeOfT);
        // TextUtils.equals handles null, so a missing message counts as failure; the match is
        // case-sensitive, so "Success" also takes the error path.
        if (!TextUtils.equals(response.message, "success")) {
            response.error = this.gson.fromJson(json.getAsJsonObject().get("data"), TTRequestError.class);
        }
        return response;
    }
}
