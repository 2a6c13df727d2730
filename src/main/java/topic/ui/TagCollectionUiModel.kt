/*
 * Pairs a collection teaser with a flow of the paged articles of its tag, which starts empty.
 * Equality, hashing and toString are hand-written over both properties, in the shape a data class
 * would produce.
 */
package topic.ui

import androidx.paging.PagingData
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import kotlinx.coroutines.flow.MutableStateFlow

class TagCollectionUiModel(collection: CollectionTeaser) {
    val collection: CollectionTeaser = collection

    /**
     * Each instance builds its own flow, and since it is a val, state changes go through its
     * value.
     */
    val articlesState: MutableStateFlow<PagingData<ArticleTeaser>> = MutableStateFlow(PagingData.empty())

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
