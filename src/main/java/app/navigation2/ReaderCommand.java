/*
 * An abstract UiAction base with no members, extended by BackAction.
 */
package app.navigation2;

import app.mvi.UiAction;

public abstract class ReaderCommand implements UiAction {
}
