/*
 * Empty abstract base that marks subclasses as UiAction values and adds no members.
 */
package app.navigation4;

import app.mvi.UiAction;

public abstract class UiEventBase2 implements UiAction {
}
