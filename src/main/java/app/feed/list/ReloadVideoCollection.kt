/*
 * Wraps one CollectionTeaser as a HomeStateItem value.
 */
package app.feed.list

import app.collection.teaser.CollectionTeaser

internal data class ReloadVideoCollection(
    val collection: CollectionTeaser
) : HomeStateItem()
