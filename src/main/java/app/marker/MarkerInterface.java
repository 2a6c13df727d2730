package app.marker;

/**
 * Declares nothing; implementing it only tags a class as this type.
 */
public interface MarkerInterface {
    // Marker interface - no methods to override
}
