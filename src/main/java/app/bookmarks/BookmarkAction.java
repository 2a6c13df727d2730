package app.bookmarks;

import app.mvi.UiAction;

/**
 * Empty abstract base that marks bookmark types as UiAction, with no shared members.
 */
public abstract class BookmarkAction implements UiAction {
}
