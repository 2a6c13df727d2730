/*
 * Declares an empty interface that gives implementers no methods or constants.
 */
package app.compose.motion;

public interface ScrollPaddingMarker {
}
