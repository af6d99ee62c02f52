/*
 * Stores one endpoint setup in a private SharedPreferences file and rebuilds it on demand.
 * saveEndpoint writes the variant, the URL, two flags and a header map flattened to a JSON string.
 * getEndpoint reads these back and falls back to the home page URL when no endpoint URL is stored.
 * The flags and headers are read back only when the variant is "beta" in any letter case; other
 * variants get just the variant and URL.
 */
package com.weltadex.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltadex.android.data.endpoint.model.Endpoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EndpointStorage {
  /**
   * Opened through the application context, so keeping this object does not hold on to an
   * Activity.
   */
  private final SharedPreferences preferences;

  private static final String PREF_KEY_ENDPOINT_STORAGE = "PREF_ENDPOINT";
  private static final String KEY_ENDPOINTS_VARIANT = "ENDPOINTS_VARIANT";
  private static final String KEY_ENDPOINT_URL = "ENDPOINT_URL";
  private static final String KEY_HEADERS = "HEADERS";
  private static final String KEY_ENABLE_HEADERS = "ENABLE_HEADERS";
  private static final String KEY_ENABLE_NATIVE_COOKIE_PUT = "ENABLE_NATIVE_COOKIE";
  private static final String KEY_HOME_PAGE_URL = "HOME_PAGE_URL";


  public EndpointStorage(Context context) {
    preferences = context.getApplicationContext().getSharedPreferences(PREF_KEY_ENDPOINT_STORAGE,
        Context.MODE_PRIVATE);
  }

  public Endpoint getEndpoint() {

    // Defaults to "PROD" when nothing has been saved yet, which skips the beta branch below.
    final String variant = preferences.getString(KEY_ENDPOINTS_VARIANT, "PROD");
    var endpoint_url = preferences.getString(KEY_ENDPOINT_URL, "");

    Timber.tag("url----->").d(endpoint_url);
    Timber.tag("url---h-->").d(getHomePageUrl());
    // An empty stored URL, including the never-saved case, makes the endpoint use getHomePageUrl
    // instead.
    final Endpoint endpoint = new Endpoint(variant, endpoint_url.isEmpty() ? getHomePageUrl() : endpoint_url);

    if (variant.equalsIgnoreCase("beta")) {
      endpoint.enableNativeCookie = preferences.getBoolean(KEY_ENABLE_NATIVE_COOKIE_PUT, false);
      endpoint.enableHeaders = preferences.getBoolean(KEY_ENABLE_HEADERS, false);
      String xtremePushHeaderMap = preferences.getString(KEY_HEADERS, "");

      Map<String, String> theMap = new HashMap<String, String>();
      // An empty string yields an empty map. On a parse error the error is logged and any keys
      // read before it stay in the map.
      if (!xtremePushHeaderMap.isEmpty()) {
        try {
          JSONObject json = new JSONObject(xtremePushHeaderMap);
          Iterator<String> iterator = json.keys();

          while(iterator.hasNext()){
            String key = iterator.next();
            theMap.put(key, json.getString(key));
          }
        }catch (JSONException e){
          Timber.tag("DB").e(e, "Failed to parse headers JSON");
        }
          endpoint.map =theMap;
      } else {
          endpoint.map = theMap;
      }
    }
    return endpoint;
  }

  /**
   * Returns the stored override, or this default when setHomePageUrl has never been called.
   */
  public String getHomePageUrl() {
    return preferences.getString(KEY_HOME_PAGE_URL, "https://sports.betting.example");
  }

  public void saveEndpoint(Endpoint endpointRq) {
    final SharedPreferences.Editor editor = preferences.edit();

    editor.putString(KEY_ENDPOINTS_VARIANT, endpointRq.variant);
    editor.putString(KEY_ENDPOINT_URL, endpointRq.url);

    editor.putBoolean(KEY_ENABLE_HEADERS, endpointRq.enableHeaders);
    editor.putBoolean(KEY_ENABLE_NATIVE_COOKIE_PUT, endpointRq.enableNativeCookie);
    // The map becomes one JSON object string so a single preference key can hold it; getEndpoint
    // parses it back key by key.
    JSONObject json = new JSONObject(endpointRq.map);
    String xtremePushJwtMap = json.toString();
    editor.putString(KEY_HEADERS, xtremePushJwtMap);

    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // following getEndpoint already sees these values.
    editor.apply();
  }

  /**
   * The value set here is what getEndpoint falls back to when the stored endpoint URL is empty.
   */
  public void setHomePageUrl(String override_homepage_url) {
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putString(KEY_HOME_PAGE_URL, override_homepage_url);
    editor.apply();
  }

}
