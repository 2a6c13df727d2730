/*
 * Forwards every CollectionTeaser member to the wrapped default teaser and adds no state, so only
 * the wrapper type sets it apart.
 */
package collection.teaser

data class DiscoverRailCollectionTeaser(
  override val defaultCollectionTeaser: DefaultCollectionTeaser
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserBase {

  override fun withDefaultCollectionTeaser(defaultCollectionTeaser: DefaultCollectionTeaser) =
    DiscoverRailCollectionTeaser(defaultCollectionTeaser)
}
