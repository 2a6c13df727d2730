/*
 * A kind of teaser that wraps a DefaultCollectionTeaser: callers read the wrapped data through
 * defaultCollectionTeaser and swap it with withDefaultTeaser, which keeps the wrapper's own fields.
 */
package app.collection.teaser

interface CollectionTeaserContent {
    val defaultCollectionTeaser: DefaultCollectionTeaser

    fun withDefaultTeaser(defaultCollectionTeaser: DefaultCollectionTeaser): CollectionTeaser
}
