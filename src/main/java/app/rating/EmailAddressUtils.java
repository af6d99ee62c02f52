package app.rating;

import java.util.Map;

/**
 * Addresses and body of the rate-the-app feedback mail.
 */
public final class EmailAddressUtils {
    private EmailAddressUtils() {
    }

    /** The configured address, trimmed; empty when none is configured. */
    public static String allocateAddress(String mailto) {
        return mailto == null ? "" : mailto.trim();
    }

    /** The user's text followed by one "key: value" line per form entry, in the map's order. */
    public static String buildBody(String text, Map<String, String> formData) {
        StringBuilder body = new StringBuilder(text).append("\n\n");
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            body.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        return body.toString();
    }
}
