/*
 * Stand-out teaser variant; base teaser members are all delegated to the wrapped default teaser.
 */
package collection.teaser

data class StandOutCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * A fresh copy is required because delegation binds once.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
