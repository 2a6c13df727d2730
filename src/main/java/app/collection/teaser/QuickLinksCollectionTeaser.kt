/*
 * Adds a list of quick links to a default collection teaser, which answers every CollectionTeaser
 * member by delegation.
 */
package app.collection.teaser

import app.quicklinks2.QuickLink

data class QuickLinksCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val links: List<QuickLink>
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Copies with the new default teaser while the links stay.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
