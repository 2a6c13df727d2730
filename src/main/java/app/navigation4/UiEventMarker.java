/*
 * Empty marker interface with no members for implementers to supply.
 */
package app.navigation4;

public interface UiEventMarker {
}
