/*
 * Declares an empty interface with no methods, serving only as a type.
 */
package app.bridge3;

public interface SegmentStateMarker {
}
