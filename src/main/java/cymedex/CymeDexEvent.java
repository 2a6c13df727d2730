/*
 * Empty abstract root for insider hub events, passed around as a UiAction.
 */
package cymedex;

import app.mvi.UiAction;

public abstract class CymeDexEvent implements UiAction {
}
