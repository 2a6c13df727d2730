/*
 * Pairs a collection teaser with a flow of AnchorState that starts at a default AnchorState.
 * Equality, hashing and toString are hand-written over both properties, in the shape a data class
 * would produce.
 */
package topic.ui

import app.coroutine.work.AnchorState
import app.collection.teaser.CollectionTeaser
import kotlinx.coroutines.flow.MutableStateFlow

class TagCollectionUiModel(collection: CollectionTeaser) {
    val collection: CollectionTeaser = collection

    /**
     * Each instance builds its own flow, and since it is a val, state changes go through its
     * value.
     */
    val articlesState: MutableStateFlow<AnchorState> = MutableStateFlow(AnchorState())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagCollectionUiModel) return false
        if (collection != other.collection) return false
        if (articlesState != other.articlesState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = collection.hashCode()
        // Hashes the same fields equals compares, so equal models hash alike.
        result = 31 * result + articlesState.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagCollectionUiModel(collection=$collection, articlesState=$articlesState)"
    }
}
