/*
 * An abstract ViewAction base, extended here by DeleteDialogClose.
 */
package app.navigation2;

import app.mvi.ViewAction;

public abstract class ReaderIntentBase implements ViewAction {
}
