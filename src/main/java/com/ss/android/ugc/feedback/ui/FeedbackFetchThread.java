/*
 * Fetches one FeedbackRequest2 on its own thread and hands it back through the WeakHandler. A
 * local request reads FeedbackStore; any other type calls the feedback list API, turns the JSON
 * into FeedbackItems with parse, and merges them into the store before answering. The result
 * travels inside the request itself: data holds the items, and on any exception mError is set and
 * the message code becomes MSG_ERROR. ConversationFragment and RequestTask both use the MSG_OK and
 * MSG_ERROR codes defined here.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.feedback.api.FeedbackApi;
import com.ss.android.ugc.feedback.m.FeedbackItem;
import com.ss.android.ugc.feedback.m.FeedbackRequest2;
import com.ss.android.ugc.feedback.manager.FeedbackErrors;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the feedback conversation off the main thread: from the device (type 5) or from the
 * server, whose items are kept on the device too. The request comes back to the handler with its
 * data: what 10 for a load, 11 for a failure.
 */
public class FeedbackFetchThread extends Thread {
    public static final int MSG_OK = 10;
    public static final int MSG_ERROR = 11;
    private final WeakHandler handler;
    private final Context context;
    private final FeedbackRequest2 request;

    public FeedbackFetchThread(WeakHandler handler, Context context, FeedbackRequest2 request) {
        this.handler = handler;
        // Keeps only the application context, so a running thread holds no reference to the screen
        // that started it.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void run() {
        int what = MSG_OK;
        FeedbackStore store = FeedbackStore.getInstance(context);
        try {
            // Any type other than TYPE_LOCAL goes to the server.
            if (request.mType == FeedbackRequest2.TYPE_LOCAL) {
                request.data = store.getItems(request.mAppKey);
            } else {
                FeedbackApi api = Graph.depends().retrofit().create(FeedbackApi.class);
                // blockingFirst waits on this thread for the first answer; an error in the call is
                // thrown here and lands in the catch.
                JsonObject answer = api.list(request.mAppKey, request.mCount, request.mMinId, request.mMaxId).blockingFirst();
                request.data = parse(answer);
                // A failure while saving also ends in MSG_ERROR, even though data already holds
                // the parsed items.
                store.save(request.mAppKey, request.data);
            }
        } catch (Exception e) {
            // Every exception, including parse and store failures, is reported as a network error.
            request.mError = FeedbackErrors.ERROR_NETWORK;
            what = MSG_ERROR;
        }
        // The message carries the request as obj; with no handler the result is dropped.
        if (handler != null) {
            Message message = handler.obtainMessage(what, request);
            handler.sendMessage(message);
        }
    }

    /**
     * A null answer, or one whose data is missing or not an array, gives an empty list, and
     * elements that are not objects are skipped. A missing or null type becomes 0, which the
     * conversation shows as the user's own message.
     */
    static List<FeedbackItem> parse(JsonObject answer) {
        List<FeedbackItem> items = new ArrayList<>();
        JsonElement data = answer == null ? null : answer.get("data");
        if (data == null || !data.isJsonArray()) {
            return items;
        }
        JsonArray array = data.getAsJsonArray();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject o = element.getAsJsonObject();
            FeedbackItem item = new FeedbackItem();
            item.setId(text(o, "id"));
            item.setContent(text(o, "content"));
            item.setPubdate(text(o, "pub_date"));
            item.setAppkey(text(o, "appkey"));
            item.setUuid(text(o, "uuid"));
            item.setType(o.has("type") && !o.get("type").isJsonNull() ? o.get("type").getAsInt() : 0);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns null for a missing or JSON-null field; numbers come back as their text, so an id of
     * 42 becomes "42".
     */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
