package app.feed.list;

import app.cache2.CollectionsState;

/**
 * Abstract with no members; it only ties its subtypes to CollectionsState.
 */
public abstract class HomeContentItem extends CollectionsState {
}
