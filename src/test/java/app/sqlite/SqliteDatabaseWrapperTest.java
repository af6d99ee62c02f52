/*
 * Checks SqliteDatabaseWrapper over an in-memory SQLite database, binding values in three ways:
 * through a compiled statement, through an argument array, and through a SupportQuery that binds
 * its own parameters.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.SupportProgram;
import app.db.SupportQuery;
import app.db.SupportStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseWrapperTest {

    @Test
    public void queriesBindTheirOwnValues() {
        // A null path gives an in-memory database, so each run starts with no tables.
        SqliteDatabaseWrapper db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
        db.execSql("CREATE TABLE t (name TEXT, n INTEGER)");
        SupportStatement insert = db.compileStatement("INSERT INTO t VALUES (?, ?)");
        insert.bindString(1, "a");
        insert.bindLong(2, 1);
        // executeInsert returns the new row id, which is 1 for the first row of a new table.
        assertEquals(1, insert.executeInsert());
        db.execSqlWithArgs("INSERT INTO t VALUES (?, ?)", new Object[]{"b", 2});

        // The query binds 2 to its only parameter, so just the row ("b", 2) from the
        // argument-array insert matches.
        Cursor cursor = db.rawQuery(new SupportQuery() {
            @Override
            public String getSql() {
                return "SELECT name FROM t WHERE n = ?";
            }

            @Override
            public void bindTo(SupportProgram program) {
                program.bindLong(1, 2);
            }
        });
        cursor.moveToFirst();
        assertEquals(1, cursor.getCount());
        assertEquals("b", cursor.getString(0));
        // The unparameterised rawQuery sees both inserted rows.
        assertEquals(2, db.rawQuery("SELECT * FROM t").getCount());
    }
}
