package app.collection.teaser

/**
 * Gives a DefaultCollectionTeaser its own type with no data of its own;
 * equality and hashing depend on the wrapped teaser alone.
 */
data class MostPopularCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
