/*
 * Empty abstract base that marks its subclasses as UiAction values.
 */
package app.navigation4;

import app.mvi.UiAction;

public abstract class UiEventBase implements UiAction {
}
