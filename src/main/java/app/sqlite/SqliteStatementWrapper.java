/*
 * Adds statement execution to the program wrapper, keeping the SQLiteStatement typed so bind calls
 * go through the superclass and execute calls here.
 */
package app.sqlite;

import app.db.SupportStatement;

import android.database.sqlite.SQLiteStatement;

class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportStatement {
    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the new row's ID, or -1 when the insert fails.
     */
    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

}
