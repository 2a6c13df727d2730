/*
 * Empty abstract base type in the feed package; it declares no members.
 */
package app.feed;

public abstract class FeedCollectionBase {
}
