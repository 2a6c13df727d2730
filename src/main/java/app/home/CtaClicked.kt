/*
 * Pairs a collection teaser with an index, and equality compares both.
 */
package app.home

import app.collection.teaser.CollectionTeaser

data class CtaClicked(
    val collection: CollectionTeaser,
    val index: Int,
) : BookmarkToggleLambda()
