/*
 * A callback that takes no arguments and returns nothing.
 */
package app.functional;

public interface Action {
    void run();
}
