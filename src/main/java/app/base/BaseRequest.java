package app.base;

/**
 * Base of the app's requests.
 */
public abstract class BaseRequest {
}
