/*
 * Reports through isReady whether some condition currently holds.
 */
package app.functional;

public interface Condition {
    boolean isReady();
}
