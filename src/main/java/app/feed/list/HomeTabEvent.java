package app.feed.list;

import app.editor.UiAction;

/**
 * Base for tab events. A UiAction with no members of its own.
 */
public abstract class HomeTabEvent implements UiAction {
}
