/*
 * Empty abstract subtype of EditIconContent that adds no members.
 */
package app.feed.list;

public abstract class HomeAction extends EditIconContent {
}
