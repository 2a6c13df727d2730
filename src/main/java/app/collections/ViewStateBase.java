/*
 * Abstract base with no members that marks its subclasses as UiAction values.
 */
package app.collections;

import app.mvi.UiAction;

public abstract class ViewStateBase implements UiAction {
}
