/*
 * An abstract UiAction base that declares no fields or methods.
 */
package app.navigation2;

import app.mvi.UiAction;

public abstract class ReaderEffect implements UiAction {
}
