/*
 * Reads and writes endpoint rows through the shared SQLiteOpenHelper, converting between table
 * rows and Endpoint objects. getEndpoints turns each row back into an Endpoint and parses the
 * headers column from a JSON object string. saveEndpoint adds a row with headers off. editEndpoint
 * updates the row found by its variant and writes the header settings only for the beta variant.
 */
package com.weltadex.android.data.endpoint.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltadex.android.data.endpoint.model.Endpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EndpointDao {
    private static final String SELECT_FROM = "SELECT * FROM ";

    private final SQLiteOpenHelper mDbHelper;

    public EndpointDao(SQLiteOpenHelper dbHelper) {
        this.mDbHelper = dbHelper;
    }

    /**
     * Gets all stored endpoints
     * @return List of type {@link Endpoint}
     */
    public List<Endpoint> getEndpoints() {
        // The helper holds the database object, so it is not closed here. Only the cursor is
        // closed, by try-with-resources.
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        {
            String sql = SELECT_FROM + EndpointPersistenceContract.EndpointEntry.TABLE_NAME;
            try(Cursor cursor = db.rawQuery(sql, null)) {
                // An empty table returns Collections.emptyList(), which is immutable, while a
                // non-empty one returns an ArrayList sized to the row count.
                if (cursor.moveToFirst()) {
                    List<Endpoint> items = new ArrayList<>(cursor.getCount());
                    do {
                        String variant = cursor.getString(
                                cursor.getColumnIndex(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_VARIANT));
                        String url = cursor.getString(
                                cursor.getColumnIndex(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_URL));

                        boolean enableHeaders = false;
                        boolean enableNativeCookie = false;
                        Map<String, String> headersHashMap = new HashMap<>();
                        // getColumnIndex returns -1 for a column the result lacks. In that case
                        // the endpoint keeps both flags false and an empty header map.
                        if (cursor.getColumnIndex(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_HEADERS) != -1) {
                            enableHeaders = cursor.getInt(
                                    cursor.getColumnIndex(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_HEADERS)) == 1;
                            enableNativeCookie = cursor.getInt(
                                    cursor.getColumnIndex(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_NATIVE_COOKIE)) == 1;
                            String headersJsonString = cursor.getString(
                                    cursor.getColumnIndex(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_HEADERS));
                            // Each JSON key becomes a map entry, with its value read by getString.
                            // For example, {"X-Env":"qa","X-Id":"7"} gives two entries, and an
                            // empty string leaves the map empty.
                            if (!headersJsonString.isEmpty()){
                                try {
                                    JSONObject headersJsonObject = new JSONObject(headersJsonString);
                                    Iterator<String> keys = headersJsonObject.keys();

                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        headersHashMap.put(key, headersJsonObject.getString(key));
                                    }
                                } catch (JSONException e) {
                                    // A parse failure is logged under the DB tag and does not drop
                                    // the row. The endpoint is still added, holding the entries
                                    // collected before the error.
                                    Timber.tag("DB").e(e, "Failed to parse headers JSON");
                                }
                            }
                        }

                        Endpoint endpoint = new Endpoint(variant, url);
                        endpoint.map = headersHashMap;
                        endpoint.enableHeaders = enableHeaders;
                        endpoint.enableNativeCookie = enableNativeCookie;

                        items.add(endpoint);
                    } while (cursor.moveToNext());
                    return items;
                } else {
                    return Collections.emptyList();
                }
            }
        }
    }

    /**
     * Saves an endpoint
     * @return {@link Endpoint}
     */
    public Endpoint saveEndpoint(Endpoint endpoint) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_VARIANT, endpoint.variant);
        values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_URL, endpoint.url);
        // New rows always start with both flags off and empty headers, whatever the passed
        // endpoint holds. Its enableHeaders and map reach the table only through editEndpoint.
        values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_HEADERS, false);
        values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_NATIVE_COOKIE, false);
        values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_HEADERS, "");

        // The result of insert is ignored. When the variant already exists, insert returns -1
        // without throwing, and the argument is returned either way.
        db.insert(EndpointPersistenceContract.EndpointEntry.TABLE_NAME, null, values);

        return endpoint;
    }

    /**
     * Edit endpoint entity
     * @param endpoint {@link Endpoint}
     * @return {@link Endpoint}
     */
    public Endpoint editEndpoint(Endpoint endpoint) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_URL, endpoint.url);

        // The URL is written for every variant, but only the variant named beta, compared ignoring
        // case, also gets its flags and headers written. For example, BETA writes all four
        // columns, while BETA2 or QA1 change only the URL.
        if (endpoint.variant.equalsIgnoreCase("beta")){
            cv.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_HEADERS, endpoint.enableHeaders);
            cv.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_NATIVE_COOKIE, endpoint.enableNativeCookie);
            // The header map is stored as a JSON object string, the same form getEndpoints parses
            // back.
            cv.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_HEADERS, new JSONObject(endpoint.map).toString());
        }

        // The row is matched on its variant primary key. An unknown variant updates zero rows
        // without an error, and the argument is still returned.
        db.update(EndpointPersistenceContract.EndpointEntry.TABLE_NAME, cv,
                EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_VARIANT + " = ?",
                new String[]{endpoint.variant});

        return endpoint;
    }
}
