/*
 * Abstract contract that pairs a collection teaser with a title; subclasses supply both through
 * the two getters.
 */
package app.feed.events;

import app.collection.teaser.CollectionTeaser;

public abstract class AbstractCollectionItem {

    public abstract CollectionTeaser getContent();

    public abstract String getItemTitle();
}
