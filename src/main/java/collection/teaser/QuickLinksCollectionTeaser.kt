/*
 * Wraps a default teaser with a list of quick links, delegating every base teaser member to it.
 */
package collection.teaser

data class QuickLinksCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
    val links: List<QuickLink>,
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * Copy keeps the links.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
