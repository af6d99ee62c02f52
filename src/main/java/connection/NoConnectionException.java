package connection;

/**
 * Raised when a request is subscribed while the device has no network connection.
 */
public class NoConnectionException extends RuntimeException {
}
