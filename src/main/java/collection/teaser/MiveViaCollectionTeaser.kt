/*
 * Gives a DefaultCollectionTeaser a separate type and adds no fields. Every shared property reads
 * the wrapped teaser on each access. The wrapped teaser is the only
 * constructor field, so it alone decides equality and hashing.
 */
package collection.teaser

data class MiveViaCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser, CollectionTeaserBase {
    override val items get() = defaultCollectionTeaser.items
    override val teasers get() = defaultCollectionTeaser.teasers
    override val subtitle get() = defaultCollectionTeaser.subtitle
    override val cta get() = defaultCollectionTeaser.cta
    override val articles get() = defaultCollectionTeaser.articles
    override val id get() = defaultCollectionTeaser.id
    override val title get() = defaultCollectionTeaser.title
    override val type get() = defaultCollectionTeaser.type
    override val secondaryItems get() = defaultCollectionTeaser.secondaryItems
    override val allTeasers get() = defaultCollectionTeaser.allTeasers
    override val layout get() = defaultCollectionTeaser.layout
    /**
     * Returns a fresh wrapper around the given teaser; this instance stays as it is.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
