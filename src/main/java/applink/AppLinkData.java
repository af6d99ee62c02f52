package applink;

/**
 * A resolved app link: the URL the app opens for it.
 */
public class AppLinkData {
    private final String url;

    public AppLinkData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
