package app.queue;

/**
 * Source of requests an IndexedRequest points into.
 */
public interface RequestQueue {
}
