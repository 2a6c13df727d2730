/*
 * Common abstract supertype for UI actions such as ChangeTheme, typed as UiAction.
 */
package app.main;

import app.mvi.UiAction;

public abstract class BaseAction implements UiAction {
}
