/*
 * Empty abstract base whose only job is to make its subclasses UiActions.
 */
package app.feed.list;

import app.mvi.UiAction;

public abstract class HomeContentBase implements UiAction {
}
