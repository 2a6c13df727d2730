/*
 * Member-less abstract base that makes navigation commands UiAction values.
 */
package app.dispatch19;

import app.mvi.UiAction;

public abstract class NavigationCommand implements UiAction {
}
