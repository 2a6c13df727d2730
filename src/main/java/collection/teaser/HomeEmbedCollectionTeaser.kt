/*
 * Forwards CollectionTeaser members to the wrapped default teaser and also carries an embedLink
 * string.
 */
package collection.teaser

data class HomeEmbedCollectionTeaser(
        private val defaultCollectionTeaser: DefaultCollectionTeaser,
        val embedLink: String
): CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {
    /**
     * Keeps embedLink as is; only the wrapped teaser is replaced.
     */
    override fun withTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
