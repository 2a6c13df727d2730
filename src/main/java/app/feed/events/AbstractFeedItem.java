/*
 * Empty abstract type that implements ViewAction without adding members.
 */
package app.feed.events;

import app.mvi.ViewAction;

public abstract class AbstractFeedItem implements ViewAction {
}
