/*
 * A collection teaser holding only the default teaser; copyWith returns a new instance around a
 * replacement.
 */
package collection.teaser

data class AddJobTitleCollectionTeaser(override val defaultCollectionTeaser: DefaultCollectionTeaser) : CollectionTeaser, CollectionTeaserBase {
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) = AddJobTitleCollectionTeaser(defaultCollectionTeaser)
}
