package app.collection.teaser

/**
 * Adds taxonomy links to members that forward to the default teaser.
 */
data class QuickLinksCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser,
    val links: List<Taxonomy>
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent by defaultCollectionTeaser {
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
