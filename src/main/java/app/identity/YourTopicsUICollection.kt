/*
 * An Identifiable topic collection that carries a slug and a carousel teaser alongside its title.
 */
package app.identity

import app.collection.teaser.DefaultCarouselCollectionTeaser

data class YourTopicsUICollection(
    override val id: String,
    val title: String,
    val slug: String,
    val collectionTeaser: DefaultCarouselCollectionTeaser
) : Identifiable
