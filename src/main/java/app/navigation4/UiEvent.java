/*
 * Empty abstract base that makes subclasses, such as ChangePageSelection, ViewAction values.
 */
package app.navigation4;

import app.mvi.ViewAction;

public abstract class UiEvent implements ViewAction {
}
