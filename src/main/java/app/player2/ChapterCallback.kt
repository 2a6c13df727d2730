/*
 * Dispatches one callback value by kind code: kind 0 hides the playback controls, kind 1 shows a
 * chapter's track in compact mode, and any other kind shows it in full mode.
 */
package app.player2

import app.event.Chapter
import colorstate.ColorState

class ChapterCallback(
    val target: PlaybackActions,
    val kind: Int
) : ((Any?) -> Unit) {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the value is not a ColorState, so controls
                // are hidden only for matching values.
                value as ColorState
                target.hideControls()
            }
            1 -> {
                val chapter = value as Chapter
                target.showTrack(chapter, "compact")
            }
            else -> {
                val chapter = value as Chapter
                target.showTrack(chapter, "full")
            }
        }
    }

}
