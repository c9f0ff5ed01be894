package com.ss.android.ugc.live.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;

import java.lang.reflect.Type;

/**
 * A feed row: its own fields as Gson reads them, and its content ("item") as the class its type
 * names (3 a video, 5 an ad). Rows of other types keep no content.
 */
public class FeedItemDeserializer implements JsonDeserializer<FeedItem> {
    private final Gson plain = new Gson();

    @Override
    public FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject row = json.getAsJsonObject().deepCopy();
        JsonElement content = row.remove("item");
        FeedItem feedItem = plain.fromJson(row, FeedItem.class);
        if (content != null && !content.isJsonNull()) {
            if (feedItem.type == 3) {
                feedItem.item = context.deserialize(content, Media.class);
            } else if (feedItem.type == 5) {
                feedItem.item = context.deserialize(content, SSAd.class);
            }
        }
        return feedItem;
    }
}
