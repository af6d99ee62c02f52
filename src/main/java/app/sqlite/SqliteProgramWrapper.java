/*
 * Forwards SupportProgram binding calls one to one onto an SQLiteProgram, for both the statement
 * wrapper and the query cursor factory.
 */
package app.sqlite;

import app.db.SupportProgram;

import android.database.sqlite.SQLiteProgram;

class SqliteProgramWrapper implements SupportProgram {
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Bind indexes are 1-based, as in SQLite.
     */
    @Override
    public void bindBlob(int bindIndex, byte[] p) {
        program.bindBlob(bindIndex, p);
    }

    @Override
    public void bindDouble(int bindIndex, double p) {
        program.bindDouble(bindIndex, p);
    }

    @Override
    public void bindLong(int bindIndex, long p) {
        program.bindLong(bindIndex, p);
    }

    @Override
    public void bindNull(int bindIndex) {
        program.bindNull(bindIndex);
    }

    @Override
    public void bindString(int bindIndex, String p) {
        program.bindString(bindIndex, p);
    }

    @Override
    public void close() {
        program.close();
    }
}
