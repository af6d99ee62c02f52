package app.db;

/**
 * A compiled statement that is run for its effect.
 */
public interface SupportStatement extends SupportProgram {
    long executeInsert();

    int executeUpdateDelete();
}
