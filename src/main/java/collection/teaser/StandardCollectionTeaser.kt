/*
 * Plain teaser variant whose base members all come from the wrapped default teaser, with no extra
 * data.
 */
package collection.teaser

data class StandardCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * Delegation is bound at construction, hence copy instead of mutation.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
