/*
 * The YouTube players on screen whose play position is followed, registered while their renderer is
 * composed; a screen provides its own, else one is made for the composition.
 */
package pn

import androidx.compose.runtime.staticCompositionLocalOf
import app.playerui.YoutubePlayerHolder

class PlayheadTimeUpdater {
    private val holders = mutableSetOf<YoutubePlayerHolder>()

    fun register(holder: YoutubePlayerHolder) {
        holders.add(holder)
    }

    fun unregister(holder: YoutubePlayerHolder) {
        holders.remove(holder)
    }
}

val LocalPlayheadTimeUpdater = staticCompositionLocalOf { PlayheadTimeUpdater() }
