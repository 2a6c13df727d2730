/*
 * Empty marker interface; implementers take on no methods.
 */
package app.navigation4;

public interface UiEventMarker2 {
}
