package app.db;

import java.io.Closeable;

/**
 * A compiled SQL program whose arguments are bound by index, starting at 1.
 */
public interface SupportProgram extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    @Override
    void close();
}
