/*
 * Abstract UiAction base with no members, extended by navigation events such as
 * NavigateBackAction.
 */
package app.games.ui;

import app.mvi.UiAction;

public abstract class NavigationEventBase implements UiAction {
}
