package tracking;

/**
 * The result of a tracking request.
 */
public interface TrackingResult {
}
