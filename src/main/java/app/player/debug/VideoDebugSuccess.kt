/*
 * Wraps one Video2 as a CarouselCollectionItems case.
 */
package app.player.debug

import app.player.model.Video2

data class Success(
    val video: Video2,
) : CarouselCollectionItems()
