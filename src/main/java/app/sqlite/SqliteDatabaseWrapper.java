/*
 * Adapts an Android SQLiteDatabase to the SupportDatabase interface, forwarding each call to the
 * wrapped instance. Queries given as SupportQuery objects run through a cursor factory that lets
 * the query bind its own arguments onto the compiled SQLiteQuery just before the cursor is built,
 * which is why the empty NO_ARGS array is passed as selection arguments. Compiled statements come
 * back wrapped in SqliteStatementWrapper.
 */
package app.sqlite;

import app.db.SimpleSupportQuery;
import app.db.SupportDatabase;
import app.db.SupportQuery;
import app.db.SupportStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;

import java.util.List;

class SqliteDatabaseWrapper implements SupportDatabase {

    /**
     * Entries line up with SQLiteDatabase's CONFLICT_* constants 0 to 5, so for example index 5
     * yields the OR REPLACE clause.
     */
    private static final String[] CONFLICT_VALUES = new String[]{"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    private static final String[] NO_ARGS = new String[0];

    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database){
        this.database = database;
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    /**
     * Compares references, so it is true only for the very instance passed to the constructor.
     */
    boolean isWrappedBy(SQLiteDatabase db) {
        return database == db;
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public Cursor rawQueryWithSignal(final SupportQuery query, CancellationSignal signal) {
        // Same as rawQuery below but passes the cancellation signal on; cancelling it makes the
        // query throw OperationCanceledException.
        return database.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqlQuery) {
                        // Binding happens inside the factory because the compiled SQLiteQuery only
                        // exists at this point; the returned cursor reads from that bound query.
                        query.bindTo(new SqliteProgramWrapper(sqlQuery));
                        return new SQLiteCursor(masterQuery, editTable, sqlQuery);
                    }
                },
                query.getSql(),
                NO_ARGS,
                null,
                signal);
    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public List getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public SupportStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public Cursor rawQuery(final SupportQuery query) {
        return database.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqlQuery) {
                        query.bindTo(new SqliteProgramWrapper(sqlQuery));
                        return new SQLiteCursor(masterQuery, editTable, sqlQuery);
                    }
                },
                query.getSql(),
                NO_ARGS,
                null);
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void execSqlWithArgs(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor rawQuery(String sql) {
        // Plain SQL is wrapped so it takes the same factory path as other queries.
        return rawQuery(new SimpleSupportQuery(sql));
    }

}
