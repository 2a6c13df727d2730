/*
 * A teaser type that forwards the CollectionTeaser members it does not override to its wrapped
 * DefaultCollectionTeaser, and adds no fields.
 */
package app.collection.teaser

data class StandardCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * Copies this instance with a new default teaser, so the result keeps this concrete type.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return this.copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
