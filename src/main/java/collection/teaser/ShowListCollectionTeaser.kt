/*
 * Default teaser extended with an optional show-list link; base members delegate to the wrapped
 * default.
 */
package collection.teaser

import collection.showlist.CollectionLink

data class ShowListCollectionTeaser(
    val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showList: CollectionLink?,
) : CollectionTeaser,
    CollectionTeaserBase by defaultCollectionTeaser {
    /**
     * Copying swaps the delegate while keeping showList.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
