package com.weltadex.android.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the Gson deserializers: reads a member, giving the default when it is absent, JSON null
 * or of another form.
 */
public abstract class BaseDeserializer<T> implements JsonDeserializer<T> {

    protected boolean isJsonNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    protected String parseAsStringOrDefault(JsonElement element, String defaultValue) {
        return isJsonNull(element) || !element.isJsonPrimitive() ? defaultValue : element.getAsString();
    }

    protected int parseAsIntOrDefault(JsonElement element, int defaultValue) {
        try {
            return isJsonNull(element) ? defaultValue : element.getAsInt();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    protected long parseAsLongOrDefault(JsonElement element, long defaultValue) {
        try {
            return isJsonNull(element) ? defaultValue : element.getAsLong();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    protected float parseAsFloatWithDefault(JsonElement element, float defaultValue) {
        try {
            return isJsonNull(element) ? defaultValue : element.getAsFloat();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    protected boolean parseAsBooleanOrDefault(JsonElement element, boolean defaultValue) {
        try {
            return isJsonNull(element) ? defaultValue : element.getAsBoolean();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    protected <E> E parseAsObjectOrNull(JsonDeserializationContext context, JsonElement element, Class<E> type) {
        return isJsonNull(element) ? null : context.<E>deserialize(element, type);
    }

    protected <E> List<E> parseAsListOrDefault(JsonDeserializationContext context, JsonElement element, Class<E> type) {
        if (isJsonNull(element) || !element.isJsonArray())
            return Collections.emptyList();
        List<E> list = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            if (!isJsonNull(item))
                list.add(context.<E>deserialize(item, type));
        }
        return list;
    }
}
