/*
 * Abstract base for debug-screen events that makes each subclass a ViewAction; subclasses add
 * their own payload.
 */
package app.debug.screen;

import app.mvi.ViewAction;

public abstract class DebugEvent implements ViewAction {
}
