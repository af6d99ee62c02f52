package com.weltadex.android.data.keystone.model;

/**
 * A Keystone static block: its content is HTML.
 */
public class StaticBlock {
    private String html;

    public String getHtml() {
        return html;
    }
}
