package app.feed.events

import app.collection.teaser.CollectionTeaser

/**
 * One section of the For You feed (a recommended collection, a stand-out story ...): the
 * collection teaser it shows and the key it is listed under.
 */
abstract class CollectionItem {
    abstract fun getContent(): CollectionTeaser

    abstract fun getTitle(): String
}
