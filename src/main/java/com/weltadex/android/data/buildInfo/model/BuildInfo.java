package com.weltadex.android.data.buildInfo.model;

/**
 * The web site's build information: its environment's endpoints.
 */
public class BuildInfo {
    public Environment environment;
}
