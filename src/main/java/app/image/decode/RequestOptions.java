/*
 * Immutable and built only through the static placeholder factory. RequestManager reads the URL
 * back, and a null or empty URL means no placeholder is loaded.
 */
package app.image.decode;

/**
 * Options of one image request: the placeholder image URL shown until the image has loaded.
 */
public class RequestOptions {
    private final String placeholder;

    private RequestOptions(String placeholder) {
        this.placeholder = placeholder;
    }

    public static RequestOptions placeholder(String placeholder) {
        return new RequestOptions(placeholder);
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
