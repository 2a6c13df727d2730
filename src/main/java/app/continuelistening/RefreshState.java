/*
 * Abstract base for refresh outcomes, which are UiActions.
 */
package app.continuelistening;

import app.mvi.UiAction;

public abstract class RefreshState implements UiAction {
}
