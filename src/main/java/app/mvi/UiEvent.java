/*
 * Empty marker interface with no members for implementers to supply.
 */
package app.mvi;

public interface UiEvent {
}
