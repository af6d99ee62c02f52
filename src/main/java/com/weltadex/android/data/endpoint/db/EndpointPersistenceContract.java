package com.weltadex.android.data.endpoint.db;

import android.provider.BaseColumns;

/**
 * Names of the stored table and its columns. Changing one does not alter an existing table,
 * because creation uses IF NOT EXISTS; only a version bump rebuilds it.
 */
final class EndpointPersistenceContract {

    // To prevent someone from accidentally instantiating the contract class,
    // making the constructor private.
    private EndpointPersistenceContract() {
    }

    /* Inner class that defines the table contents */
    static abstract class EndpointEntry implements BaseColumns {
        static final String TABLE_NAME = "endpoint";

        /**
         * The variant is stored in a column called "name".
         */
        static final String COLUMN_NAME_VARIANT = "name";
        static final String COLUMN_NAME_URL = "url";
        static final String COLUMN_NAME_ENABLE_HEADERS = "enableheaders";
        static final String COLUMN_NAME_ENABLE_NATIVE_COOKIE = "enablenativecookie";
        static final String COLUMN_NAME_HEADERS = "headers";
    }
}
