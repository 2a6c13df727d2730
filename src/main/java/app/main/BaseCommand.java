/*
 * Abstract supertype for view commands such as SetDebugShortcutState.
 */
package app.main;

import app.mvi.ViewAction;

public abstract class BaseCommand implements ViewAction {
}
