/*
 * Delete-download event asking to reload the given collection teaser.
 */
package app.home

import app.collection.teaser.CollectionTeaser

internal data class ReloadVideoCollection(val collection: CollectionTeaser) : BookmarkToggleLambda()
