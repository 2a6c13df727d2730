/*
 * Empty abstract root that makes every subclass a UiAction without adding state or behaviour.
 */
package app.feed.events;

import app.mvi.UiAction;

public abstract class BaseFeedItem implements UiAction {
}
