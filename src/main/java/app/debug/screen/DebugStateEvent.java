/*
 * Abstract base for debug UI actions that makes each subclass a UiAction.
 */
package app.debug.screen;

import app.mvi.UiAction;

public abstract class DebugStateEvent implements UiAction {
}
