/*
 * Empty abstract base type with no fields or methods.
 */
package app.feed.events;

public abstract class FeedItemBase {
}
