package app.feed.list;

import app.mvi.ViewAction;

/**
 * Abstract with no members; it only makes its subtypes ViewActions.
 */
public abstract class HomeStateItem implements ViewAction {
}
