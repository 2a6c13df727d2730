/*
 * Marker interface with no members for actions that a view sends to its view model.
 */
package app.mvi;

public interface ViewAction {
}
