/*
 * Feed section with a title and optional description, identified by its collection id.
 */
package app.feed

import app.collection.teaser.CollectionTeaser

data class AddJobTitle(val collectionId: String, val title: String, val description: String?) : FeedSection() {
    override val id: String = collectionId

    /**
     * Always throws, so callers must not request a teaser from this section.
     */
    override fun teaser(): CollectionTeaser = throw UnsupportedOperationException("AddJobTitle has no CollectionTeaser")

    override fun hashCode(): Int =
        31 * (31 * collectionId.hashCode() + title.hashCode()) + (description?.hashCode() ?: 0)
}
