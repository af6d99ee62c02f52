package app.image;

import java.util.Objects;

/**
 * An image address for Glide: CoralGlideModule routes this model through NetworkUrlLoader. The
 * prefix goes in front of the url in the disk cache key.
 */
public class ImageModel {
    public final String url;
    public final String prefix;

    public ImageModel(String url) {
        this.url = url;
        this.prefix = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageModel that = (ImageModel) o;
        return Objects.equals(url, that.url) && Objects.equals(prefix, that.prefix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, prefix);
    }
}
