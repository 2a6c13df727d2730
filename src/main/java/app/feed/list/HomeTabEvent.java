/*
 * Empty abstract base for tab events that implements UiAction and adds no members.
 */
package app.feed.list;

import app.mvi.UiAction;

public abstract class HomeTabEvent implements UiAction {
}
