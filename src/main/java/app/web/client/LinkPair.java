package app.web.client;

/**
 * Immutable pair of strings. Neither value is checked for null.
 */
public final class LinkPair {
    public final String first;
    public final String second;

    public LinkPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
