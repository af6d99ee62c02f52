package url;

import app.config.SystemConfig;

import com.weltadex.android.web.url.AbstractUrlHandler;

/**
 * The URL handler of the web site the app shows: its base URL is the stored endpoint's URL.
 */
public class BuildInfoClient extends AbstractUrlHandler {

    public BuildInfoClient(String baseUrl, SystemConfig configHolder) {
        super(baseUrl, configHolder);
    }
}
