/*
 * Empty marker interface with no members; implementing it adds no behaviour.
 */
package app.bridge3;

public interface RequestMarker {
}
