/*
 * Holds loaded collection teasers as a collections state, printed as Success with its list.
 */
package app.feed.list

import app.collection.teaser.CollectionTeaser
import app.collections.CollectionsState

data class CollectionsSuccess(val collectionItem: List<CollectionTeaser>) : CollectionsState() {
    override fun toString(): String = "Success(collections=$collectionItem)"
}
