/*
 * Empty abstract subtype of EditIconContent that declares nothing of its own.
 */
package app.feed.list;

public abstract class HomeEvent extends EditIconContent {
}
