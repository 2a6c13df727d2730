/*
 * A feed row for a popular-in-organization collection teaser, with an optional description. Its
 * collectionId is taken from the wrapped default teaser and keys the row in the lazy list.
 */
package app.feed

import app.collection.teaser.PopularInOrgCollectionTeaser

data class PopularInOrgItem(
    override val collectionTeaser: PopularInOrgCollectionTeaser,
    val description: String?
) : CrossheadBodyItem() {
    /**
     * Because it is declared in the body, this value is computed once and is left out of equals,
     * hashCode and copy.
     */
    override val collectionId: String =
        collectionTeaser.defaultCollectionTeaser.id

    override fun toString(): String =
        "PopularInOrg(collectionTeaser=$collectionTeaser, description=$description)"
}
