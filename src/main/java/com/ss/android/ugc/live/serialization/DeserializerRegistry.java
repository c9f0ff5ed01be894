package com.ss.android.ugc.live.serialization;

import com.ss.android.ugc.core.model.feed.FeedItem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own Gson type adapters, handed to CoreModule, which registers them on the app's Gson
 * (the response wrappers are CoreModule's own). Parts add theirs through register() before the
 * graph is built.
 */
public class DeserializerRegistry {
    private static final Map<Type, Object> registered = new HashMap<>();

    static {
        register(FeedItem.class, new FeedItemDeserializer());
    }

    public static synchronized void register(Type type, Object typeAdapter) {
        registered.put(type, typeAdapter);
    }

    public synchronized Map<Type, Object> deserializers() {
        return new HashMap<>(registered);
    }
}
