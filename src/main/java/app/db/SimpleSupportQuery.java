package app.db;

/**
 * A query whose SQL binds no values.
 */
public final class SimpleSupportQuery implements SupportQuery {
    private final String sql;

    public SimpleSupportQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportProgram program) {
    }
}
