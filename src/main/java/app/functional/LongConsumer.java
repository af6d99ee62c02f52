/*
 * A callback that receives a single long value through onTime.
 */
package app.functional;

public interface LongConsumer {
    void onTime(long value);
}
