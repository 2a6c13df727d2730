/*
 * Abstract base that types this feature's events as ViewEvent and adds no members.
 */
package app.navigation3;

import app.mvi.ViewEvent;

public abstract class UiEvent implements ViewEvent {
}
