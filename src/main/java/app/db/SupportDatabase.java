/*
 * Database contract over raw SQL strings and SupportQuery objects. A SupportQuery carries its SQL
 * and binds its own arguments when it runs. rawQueryWithSignal adds a CancellationSignal for
 * stopping a query, and compileStatement returns a SupportStatement for inserts, updates and
 * deletes.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.List;

/**
 * A database whose queries bind their own values.
 */
public interface SupportDatabase {
    void beginTransaction();

    void endTransaction();

    boolean inTransaction();

    void setTransactionSuccessful();

    Cursor rawQuery(SupportQuery query);

    Cursor rawQuery(String sql);

    Cursor rawQueryWithSignal(SupportQuery query, CancellationSignal signal);

    void close();

    List getAttachedDbs();

    String getPath();

    boolean isOpen();

    void execSql(String sql);

    /**
     * The values in bindArgs are matched in order to the placeholders in sql.
     */
    void execSqlWithArgs(String sql, Object[] bindArgs);

    SupportStatement compileStatement(String sql);
}
