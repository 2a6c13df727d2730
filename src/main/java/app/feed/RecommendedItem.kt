/*
 * A feed row for a recommended collection teaser, with an optional description. Its title and id
 * are taken from the wrapped default teaser.
 */
package app.feed

import app.collection.teaser.RecommendedCollectionTeaser

data class RecommendedItem(
    override val collectionTeaser: RecommendedCollectionTeaser,
    val description: String?
) : CrossheadBodyItem() {
    /**
     * It is computed once at construction and, being a body property, is ignored by equals and
     * hashCode.
     */
    val collectionTitle: String =
        collectionTeaser.defaultCollectionTeaser.title

    override val collectionId: String =
        collectionTeaser.defaultCollectionTeaser.id

    /**
     * The output shows only the constructor fields, without collectionTitle or collectionId.
     */
    override fun toString(): String =
        "Recommended(collectionTeaser=$collectionTeaser, description=$description)"
}
