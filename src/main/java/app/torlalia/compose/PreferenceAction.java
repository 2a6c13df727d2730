/*
 * Empty abstract base that types its subclasses as UiAction values.
 */
package app.torlalia.compose;

import app.mvi.UiAction;

public abstract class PreferenceAction implements UiAction {
}
