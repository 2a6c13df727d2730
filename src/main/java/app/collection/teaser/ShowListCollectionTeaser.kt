/*
 * Adds an optional show list model to a default collection teaser, which handles CollectionTeaser
 * members by delegation.
 */
package app.collection.teaser

import ui.model.ShowListUiModel

data class ShowListCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showList: ShowListUiModel?
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent {
    /**
     * The copy keeps the show list, including a null one, and swaps the default teaser.
     */
    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
