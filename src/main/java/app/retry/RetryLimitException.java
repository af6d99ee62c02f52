package app.retry;

/**
 * Raised by RetryWithDelay once all retries have failed.
 */
public class RetryLimitException extends RuntimeException {
}
