package app.identity;

/**
 * Identity handling.
 */
public interface Identifiable {
    /**
     * Returns the unique identifier of this element.
     * @return The identifier
     */
    String getId();
}
