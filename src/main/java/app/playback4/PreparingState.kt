/*
 * A PlayerState for a track being prepared, holding that MediaItem.
 */
package app.playback4

import media.MediaItem

data class PreparingState(
    val track: MediaItem,
) : PlayerState()
