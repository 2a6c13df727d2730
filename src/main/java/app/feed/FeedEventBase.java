/*
 * Abstract UiAction base type with no members of its own, which feed events extend.
 */
package app.feed;

import app.mvi.UiAction;

public abstract class FeedEventBase implements UiAction {
}
