package app.collection.teaser

data class StandOutCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser,
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent by defaultCollectionTeaser {

    /**
     * Only the delegate is replaced, as this teaser holds no other state.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
