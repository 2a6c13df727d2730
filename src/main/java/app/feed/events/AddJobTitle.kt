/*
 * Collection item for adding a job title; it carries no teaser.
 */
package app.feed.events

import app.collection.teaser.CollectionTeaser

data class AddJobTitle(
    val collectionId: String,
    // Read by the section's composable; its getter is named apart from getTitle (the key).
    @get:JvmName("getHeadline") val title: String,
    val description: String?
) : CollectionItem() {
    val teaserId = collectionId

    override fun getTitle(): String = teaserId
    /**
     * This always throws, so callers must never ask this item for content.
     */
    override fun getContent(): CollectionTeaser = throw UnsupportedOperationException("AddJobTitle has no CollectionTeaser")
}
