/*
 * Creates and seeds the SQLite database that stores endpoints. The first opening of the database
 * creates the endpoint table and inserts six default rows, with the hosts picked by a feature
 * flag. Raising DB_VERSION drops the table and runs the same creation again, so stored edits are
 * lost on every such change.
 */
package com.weltadex.android.data.endpoint.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltadex.android.data.endpoint.model.Endpoint;

import java.util.ArrayList;
import java.util.List;

import app.util.FeatureFlags;

public class EndpointDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "Endpoint.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which discards
     * every saved or edited row.
     */
    private static final int DB_VERSION = 1;

    private static final String TEXT_TYPE = " TEXT";
    private static final String PRIMARY_KEY = " PRIMARY KEY";

    private static final String COMMA_SEP = ",";

    /**
     * The variant column is the primary key, so there is at most one row per variant name. With
     * the contract names the statement reads CREATE TABLE IF NOT EXISTS endpoint (name TEXT
     * PRIMARY KEY,url TEXT,enableheaders INTEGER DEFAULT 0,enablenativecookie INTEGER DEFAULT
     * 0,headers TEXT ).
     */
    private static final String CREATE_TABLE_ENDPOINT = "CREATE TABLE IF NOT EXISTS " +
            EndpointPersistenceContract.EndpointEntry.TABLE_NAME + " (" +
            EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_VARIANT + TEXT_TYPE + PRIMARY_KEY + COMMA_SEP +
            EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_URL + TEXT_TYPE + COMMA_SEP +
            EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_HEADERS + " INTEGER DEFAULT 0" + COMMA_SEP +
            EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_NATIVE_COOKIE + " INTEGER DEFAULT 0" + COMMA_SEP +
            EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_HEADERS + " TEXT" + " )";

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";

    public EndpointDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet, during the
        // first getReadableDatabase or getWritableDatabase call.
        db.execSQL(CREATE_TABLE_ENDPOINT);
        saveDefaultEndpoints(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped rather than migrated. onCreate then rebuilds it and reinserts only
        // the defaults.
        db.execSQL(DROP_TABLE + EndpointPersistenceContract.EndpointEntry.TABLE_NAME);
        onCreate(db);
    }

    private void saveDefaultEndpoints(SQLiteDatabase db) {
        // All default inserts share one transaction. endTransaction in the finally block commits
        // only if setTransactionSuccessful was reached, and otherwise rolls every insert back.
        db.beginTransaction();
        try {
            for (Endpoint item : createDefaultEndpoints()) {
                ContentValues values = new ContentValues();

                values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_VARIANT, item.variant);
                values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_URL, item.url);
                // The booleans are stored as 0 or 1, which matches the == 1 test the DAO applies
                // when reading.
                values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_HEADERS, false);
                values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_ENABLE_NATIVE_COOKIE, false);
                // Headers start as an empty string rather than NULL. The DAO reads that as no
                // headers and skips JSON parsing.
                values.put(EndpointPersistenceContract.EndpointEntry.COLUMN_NAME_HEADERS, "");

                db.insert(EndpointPersistenceContract.EndpointEntry.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<Endpoint> createDefaultEndpoints() {
        List<Endpoint> endpoints = new ArrayList<>();
        // Both branches add the same six variant names in the same order; only the host in each
        // URL differs.
        if (FeatureFlags.DEFAULT.isCoral()) {
            endpoints.add(new Endpoint("PROD", "https://sports.brand-a.example"));
            endpoints.add(new Endpoint("BETA", "https://beta-www.brand-a.example/en/sports"));
            endpoints.add(new Endpoint("BETA2", "https://beta2-www.brand-a.example/en/sports"));
            endpoints.add(new Endpoint("FVT", "https://test.www.brand-a.example/en/sports"));
            endpoints.add(new Endpoint("QA1", "https://qa1.www.brand-a.example/en/sports"));
            endpoints.add(new Endpoint("QA2", "https://qa2.www.brand-a.example/en/sports"));
        } else {
            endpoints.add(new Endpoint("PROD", "https://sports.brand-b.example"));
            endpoints.add(new Endpoint("BETA", "https://beta-www.brand-b.example/en/sports"));
            endpoints.add(new Endpoint("BETA2", "https://beta2-www.brand-b.example/en/sports"));
            endpoints.add(new Endpoint("FVT", "https://test.www.brand-b.example/en/sports"));
            endpoints.add(new Endpoint("QA1", "https://qa1.www.brand-b.example/en/sports"));
            endpoints.add(new Endpoint("QA2", "https://qa2.www.brand-b.example/en/sports"));
        }

        return endpoints;
    }
}
