package applink;

/**
 * Why an app link could not be resolved.
 */
public class AppLinkError {
    private final Throwable throwable;

    public AppLinkError(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
