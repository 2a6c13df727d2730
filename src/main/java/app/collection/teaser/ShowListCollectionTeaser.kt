package app.collection.teaser

import ui.model.ShowListUiModel

/**
 * Wraps the default teaser and adds a show list, which may be null.
 */
data class ShowListCollectionTeaser(
    private val defaultCollectionTeaser: DefaultCollectionTeaser,
    val showList: ShowListUiModel?
) : CollectionTeaser by defaultCollectionTeaser, CollectionTeaserContent by defaultCollectionTeaser {

    override fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser {
        return copy(defaultCollectionTeaser = defaultCollectionTeaser)
    }
}
