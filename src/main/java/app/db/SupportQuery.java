package app.db;

/**
 * A query with its SQL and the values it binds to the compiled program.
 */
public interface SupportQuery {
    String getSql();

    void bindTo(SupportProgram program);
}
