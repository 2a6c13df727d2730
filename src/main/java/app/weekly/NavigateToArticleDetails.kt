/*
 * A viewer event carrying what is needed to open an article's details, with equality, hashing and
 * text form written out by hand over its five properties.
 */
package app.weekly

import app.model.content.CollectionType

class NavigateToArticleDetails(
    val offScreenPageLimit: Int,
    val articleId: String,
    val collectionId: String,
    val editionDatePublished: String,
    val pagerSessionId: String?,
) : ViewerEvent() {

    // The collection type is always the weekly edition collection, so it is not compared here.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToArticleDetails) return false
        if (articleId != other.articleId) return false
        if (collectionId != other.collectionId) return false
        if (editionDatePublished != other.editionDatePublished) return false
        if (offScreenPageLimit != other.offScreenPageLimit) return false
        if (pagerSessionId != other.pagerSessionId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = articleId.hashCode()
        // The collection type is the same constant for every instance, so mixing it in shifts
        // every hash alike and keeps hashCode consistent with equals.
        result = 31 * result + CollectionType.WEEKLY_EDITION_COLLECTION.hashCode()
        result = 31 * result + collectionId.hashCode()
        result = 31 * result + editionDatePublished.hashCode()
        // The Int is added as is, so a limit of 3 adds exactly 3 after the previous result is
        // multiplied by 31.
        result = 31 * result + offScreenPageLimit
        // A null session id adds 0, so null equals null and both hash the same.
        result = 31 * result + (pagerSessionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Reports the fixed collection type even though it is not a stored property.
     */
    override fun toString(): String =
        "NavigateToArticleDetails(articleId=$articleId, collectionType=${CollectionType.WEEKLY_EDITION_COLLECTION}, " +
                "collectionId=$collectionId, editionDatePublished=$editionDatePublished, " +
                "offScreenPageLimit=$offScreenPageLimit, pagerSessionId=$pagerSessionId)"
}
