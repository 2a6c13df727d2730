/*
 * Abstract feed section; each subclass supplies a string key and a CollectionTeaser.
 */
package app.feed;

import app.collection.teaser.CollectionTeaser;

public abstract class FeedSection {

	public abstract String getKey();

	public abstract CollectionTeaser getSection();

}
