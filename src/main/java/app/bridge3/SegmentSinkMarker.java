/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package app.bridge3;

public interface SegmentSinkMarker {
}
