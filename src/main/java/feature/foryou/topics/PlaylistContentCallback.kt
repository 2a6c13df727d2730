/*
 * Adapts a five-argument callback into either a call on the audio player view model or a chapter
 * render. Kinds 0 to 2 pass the list, playlist selection, two strings and an index to
 * addSelectedContent, always with null and 80 as the sixth and eighth arguments, and return Unit.
 * Any other kind casts callback to a chapter event and returns the result of
 * PairContinuation2.render.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composer
import app.chapters.ChapterEvent
import app.error.DisplayError
import app.insider.event.PlaylistSelection
import app.player.colors.PlayerState2
import app.player.compose.PairContinuation2
import app.player.ui2.AudioPlayerViewModel

class PlaylistContentCallback(private val callback: Any?, private val kind: Int) :
    Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {

        return when (kind) {
            // p5 is cast to a non-null Int, so a null index throws here.
            0 -> {
                AudioPlayerViewModel.addSelectedContent(
                    callback as AudioPlayerViewModel,
                    p1 as List<*>,
                    p2 as PlaylistSelection,
                    p3 as String,
                    p4 as String,
                    null,
                    p5 as Int,
                    80)
                Unit
            }

            // This is the only view-model kind that accepts a null index; it passes 0 in its
            // place.
            1 -> {
                val index = p5 as Int?
                AudioPlayerViewModel.addSelectedContent(
                    callback as AudioPlayerViewModel,
                    p1 as List<*>,
                    p2 as PlaylistSelection,
                    p3 as String,
                    p4 as String,
                    null,
                    index ?: 0,
                    80)
                Unit
            }

            2 -> {
                AudioPlayerViewModel.addSelectedContent(
                    callback as AudioPlayerViewModel,
                    p1 as List<*>,
                    p2 as PlaylistSelection,
                    p3 as String,
                    p4 as String,
                    null,
                    p5 as Int,
                    80)
                Unit
            }

            else -> PairContinuation2.render(
                callback as ChapterEvent,
                p1 as k0_2,
                p2 as DisplayError,
                p3 as PlayerState2,
                p4 as Composer,
                p5 as Int?
            )
        }

    }


}
