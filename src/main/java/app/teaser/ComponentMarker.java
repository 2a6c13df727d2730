/*
 * Declares ComponentMarker, an empty interface with no members to implement.
 */
package app.teaser;

public interface ComponentMarker {
}
