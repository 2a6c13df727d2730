/*
 * Marker interface for actions that a view sends to its view model, with no members.
 */
package app.mvi;

public interface ViewAction {
}
