/*
 * Defines four int constants that callers inline as compile-time values.
 */
package app.res.ids;

public abstract class StringIds {
    public static final int a = 2131951620;
    public static final int b = 2131952206;
    public static final int c = 2131952218;
    public static final int d = 2131952219;
}
