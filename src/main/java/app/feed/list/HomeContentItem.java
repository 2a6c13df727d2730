/*
 * Empty abstract base that only makes its subclasses CollectionsState.
 */
package app.feed.list;

import app.collections.CollectionsState;

public abstract class HomeContentItem extends CollectionsState {
}
