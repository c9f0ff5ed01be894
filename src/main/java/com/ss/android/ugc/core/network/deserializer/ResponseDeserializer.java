/*
 * Turns a JSON reply into a Response by binding the whole tree with the injected Gson, then adding
 * a RequestError when the status code is nonzero. On failure the "data" object is read twice: once
 * as part of the full bind and once as the error. That Gson must not have this deserializer
 * registered for Response, or the first bind would recurse into it.
 */
package com.ss.android.ugc.core.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.Response;

import java.lang.reflect.Type;

public class ResponseDeserializer implements JsonDeserializer<Response> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Gson gson;

    public ResponseDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 3208, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 3208, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Response.class);
        }
        Response response = (Response) this.gson.fromJson(json, typeOfT);
        if (response.statusCode != 0) {
            // A status code of, say, 5 brings control here, and "data" is read again as a
            // RequestError.
            response.error = this.gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
        }
        return response;
    }
}
