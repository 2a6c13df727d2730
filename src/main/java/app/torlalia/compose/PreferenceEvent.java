/*
 * Empty abstract base that types its subclasses as ViewAction events.
 */
package app.torlalia.compose;

import app.mvi.ViewAction;

public abstract class PreferenceEvent implements ViewAction {
}
