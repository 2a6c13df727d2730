package app.lazylayout;

/**
 * Declares no methods, so implementing it only adds a type tag.
 */
public interface PinnableItemMarker {
}
