/*
 * Shared null-tolerant readers for Gson deserializers. The scalar helpers accept only JSON
 * primitives and return the caller's default for absence, JSON null, arrays, objects or any
 * conversion failure. The list and object helpers hand decoding to the deserialization context.
 * The date helper reads one field of an object.
 */
package com.weltadex.android.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base of the app's Gson deserializers: each helper reads one value and gives the default when the
 * element is missing, null or of another kind.
 */
public abstract class BaseDeserializer<T> implements JsonDeserializer<T> {

    /**
     * Covers both a key that is absent from its JsonObject, which Gson reports as Java null, and
     * an explicit JSON null.
     */
    public static boolean isJsonNull(JsonElement element) {
        return element == null || element instanceof JsonNull;
    }

    private static boolean isPrimitive(JsonElement element) {
        return !isJsonNull(element) && element.isJsonPrimitive();
    }

    /**
     * A string that is not a number, such as "abc", makes getAsInt throw, and the catch turns that
     * into the default.
     */
    public static int parseAsIntOrDefault(JsonElement element, int defaultValue) {
        try {
            return isPrimitive(element) ? element.getAsInt() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long parseAsLongOrDefault(JsonElement element, long defaultValue) {
        try {
            return isPrimitive(element) ? element.getAsLong() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static float parseAsFloatWithDefault(JsonElement element, float defaultValue) {
        try {
            return isPrimitive(element) ? element.getAsFloat() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * A string or number primitive goes through Boolean.parseBoolean, so "yes" or 1 gives false
     * rather than the default.
     */
    public static boolean parseAsBooleanOrDefault(JsonElement element, boolean defaultValue) {
        try {
            return isPrimitive(element) ? element.getAsBoolean() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String parseAsStringOrDefault(JsonElement element, String defaultValue) {
        try {
            return isPrimitive(element) ? element.getAsString() : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Anything but an array gives an empty, modifiable list, never null; the elements keep the
     * array's order.
     */
    public static <E> List<E> parseAsListOrDefault(JsonDeserializationContext context, JsonElement element, Class<E> type) {
        List<E> list = new ArrayList<>();
        if (!isJsonNull(element) && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(context.<E>deserialize(item, type));
            }
        }
        return list;
    }

    /**
     * Absence and JSON null give null; otherwise the context decodes the element with whatever
     * adapter is registered for type.
     */
    public static <E> E parseAsObjectOrNull(JsonDeserializationContext context, JsonElement element, Class<E> type) {
        return isJsonNull(element) ? null : context.<E>deserialize(element, type);
    }

    /**
     * Reads element[key] as text with milliseconds and a numeric zone offset. A non-object
     * element, a missing key or text of another shape all give null. A new formatter is made on
     * each call, so no SimpleDateFormat is shared between threads.
     */
    public static Date parseAsDateOrNull(JsonElement element, String key) {
        try {
            String value = element.getAsJsonObject().get(key).getAsString();
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(value);
        } catch (Exception e) {
            return null;
        }
    }
}
