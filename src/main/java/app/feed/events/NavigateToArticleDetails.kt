/*
 * Holds the values of one article tap in the feed: the article's position and its parent's
 * position, the data to load it, collection details and optional recommender metadata. Equality
 * and hashing are written by hand over all eight constructor values. The fixed "save" tag is
 * folded into the hash and printed by toString, but it is not a field, so it never makes two
 * events differ.
 */
package app.feed.events

import app.model.collection.BoundingBox
import app.model.content.CollectionType
import app.model.collection.ExtendedBoundingBox
import com.priraro.liskov.core.model.article.SymeZaData

class NavigateToArticleDetails(
    val positionChild: Int,
    val positionParent: Int,
    val symeZaData: SymeZaData,
    val collectionTitle: String?,
    val collectionType: CollectionType,
    val articleRecommenderMetadata: BoundingBox?,
    val unexpectedReadsRecommenderMetadata: ExtendedBoundingBox?,
    val pagerSessionId: String?
) : BaseFeedItem() {

    /**
     * Two events are equal only when every constructor value matches; the nullable ones compare
     * with ==, so two nulls match and a null never matches a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToArticleDetails) return false

        if (positionChild != other.positionChild) return false
        if (positionParent != other.positionParent) return false
        if (symeZaData != other.symeZaData) return false
        if (collectionTitle != other.collectionTitle) return false
        if (collectionType != other.collectionType) return false
        if (articleRecommenderMetadata != other.articleRecommenderMetadata) return false
        if (unexpectedReadsRecommenderMetadata != other.unexpectedReadsRecommenderMetadata) return false
        if (pagerSessionId != other.pagerSessionId) return false

        return true
    }

    override fun hashCode(): Int {
        // This is the usual 31-multiplier chain, where Int overflow simply wraps; the constant
        // "save" term shifts every hash alike, so equal events still hash equal.
        var result = positionChild
        result = 31 * result + positionParent
        result = 31 * result + symeZaData.hashCode()
        result = 31 * result + (collectionTitle?.hashCode() ?: 0)
        result = 31 * result + collectionType.hashCode()
        result = 31 * result + (articleRecommenderMetadata?.hashCode() ?: 0)
        result = 31 * result + (unexpectedReadsRecommenderMetadata?.hashCode() ?: 0)
        // The content tag collection is always "save"
        result = 31 * result + "save".hashCode()
        result = 31 * result + (pagerSessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigateToArticleDetails(positionChild=$positionChild, positionParent=$positionParent, " +
                "symeZaData=$symeZaData, collectionTitle=$collectionTitle, " +
                "collectionType=$collectionType, articleRecommenderMetadata=$articleRecommenderMetadata, " +
                "unexpectedReadsRecommenderMetadata=$unexpectedReadsRecommenderMetadata, " +
                "contentTagCollection=save, pagerSessionId=$pagerSessionId)"
    }
}
