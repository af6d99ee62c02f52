// Stand-in for com.optimove.android.optimobile.UrlBuilder (Optimove Android SDK), not served here. The default
// mapping gives each service a base URL under a placeholder host.
package com.optimove.android.optimobile;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class UrlBuilder {
    public enum Service { BACKEND, CRM, DDL, EVENTS, IAR, MEDIA, PUSH }

    public static Map<Service, String> defaultMapping(String region) {
        Map<Service, String> map = new EnumMap<>(Service.class);
        String r = region.toLowerCase(Locale.ROOT);
        for (Service service : Service.values()) {
            map.put(service, "https://" + service.name().toLowerCase(Locale.ROOT) + "-" + r + ".optimove.example");
        }
        return map;
    }
}
