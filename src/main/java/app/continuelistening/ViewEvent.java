/*
 * Abstract base for continue-listening view events, which are ViewActions.
 */
package app.continuelistening;

import app.mvi.ViewAction;

public abstract class ViewEvent implements ViewAction {
}
