/*
 * Base type for debug screen actions, seen by the MVI layer as ViewAction.
 */
package settings.debug;

import app.mvi.ViewAction;

public abstract class DebugScreenAction implements ViewAction {
}
