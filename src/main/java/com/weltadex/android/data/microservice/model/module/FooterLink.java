/*
 * Holds a module's footer link as text and URL, both set once. Equality and hashing use both
 * fields, so links with the same text and URL are interchangeable in sets and maps.
 */
package com.weltadex.android.data.microservice.model.module;

import java.util.Objects;

/**
 * The link shown under a module: its text and URL.
 */
public class FooterLink {
    public static final FooterLink EMPTY = new FooterLink("", "");

    private final String text;
    private final String url;

    public FooterLink(String text, String url) {
        this.text = text;
        this.url = url;
    }

    /**
     * Only the URL decides availability, so EMPTY and any link with an empty URL count as
     * unavailable.
     */
    public boolean isAvailable() {
        return !url.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FooterLink)) return false;
        FooterLink other = (FooterLink) o;
        return text.equals(other.text) && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, url);
    }
}
