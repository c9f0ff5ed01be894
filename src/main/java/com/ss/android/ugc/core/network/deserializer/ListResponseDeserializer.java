/*
 * Turns a JSON reply into a ListResponse by looking at "status_code" first. A nonzero code builds
 * the response by hand from "extra" and "data", so the list payload is never bound on failure. A
 * zero code hands the whole tree back to the Gson given to the constructor. That Gson should not
 * have this deserializer registered for ListResponse, or the success path would call straight back
 * into it.
 */
package com.ss.android.ugc.core.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.RequestError;

import java.lang.reflect.Type;

public class ListResponseDeserializer implements JsonDeserializer<ListResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Gson gson;

    public ListResponseDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 3207, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, ListResponse.class)) {
            return (ListResponse) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 3207, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, ListResponse.class);
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // "status_code" must be present: JsonObject.get returns null for a missing key, and
        // getAsInt on that throws a NullPointerException.
        int statusCode = jsonObject.get("status_code").getAsInt();
        if (statusCode != 0) {
            ListResponse response = new ListResponse();
            response.statusCode = statusCode;
            // Gson returns null for a null element, so a missing "extra" or "data" leaves that
            // field null rather than failing.
            response.extra = this.gson.fromJson(jsonObject.get("extra"), Extra.class);
            response.error = this.gson.fromJson(jsonObject.get("data"), RequestError.class);
            return response;
        }
        // For example, status_code 0 reaches this line and the full reply, list items included, is
        // bound to the requested type.
        return (ListResponse) this.gson.fromJson(json, typeOfT);
    }
}
