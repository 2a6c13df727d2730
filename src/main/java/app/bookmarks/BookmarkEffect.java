package app.bookmarks;

import app.mvi.ViewAction;

/**
 * Empty abstract base that marks bookmark types as ViewAction; it declares no members.
 */
public abstract class BookmarkEffect implements ViewAction {
}
