/*
 * Adapts an untyped five-argument function to two targets. Kinds 0 to 2 cast the first four
 * arguments to a list, a match and two strings and start playlist tracking on a PlayerViewModel.
 * Any other kind renders event media for an EventUiModel inside a Compose column. The casts in
 * each branch are the caller's contract, and a wrong argument type throws ClassCastException.
 */
package app.home3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.content.ArticleMatch
import app.error.DisplayError
import app.eventmedia.eventMedia
import app.insider.ui.EventUiModel
import app.player.PlayerStatus
import app.player.ui.PlayerViewModel

/** Playlist playback actions (kinds 0 to 2) and event media content (other kinds). */
class ContentSelectorLambda(
    private val target: Any,
    private val kind: Int,
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any? {
        when (kind) {
            // Only kind 0 accepts a missing start index: null becomes 0, so playback starts at the
            // first item.
            0 -> {
                val viewModel = target as PlayerViewModel
                viewModel.trackPlaylistPlayback(
                    p1 as List<Any>,
                    p2 as ArticleMatch,
                    p3 as String,
                    p4 as String,
                    startIndex = (p5 as Int?) ?: 0,
                )
                // Playlist branches return Unit so that every kind yields a value through the
                // shared Any? return type.
                return Unit
            }
            // Kinds 1 and 2 require a non-null Int start index; a null fails the cast.
            1 -> {
                val viewModel = target as PlayerViewModel
                viewModel.trackPlaylistPlayback(
                    p1 as List<Any>,
                    p2 as ArticleMatch,
                    p3 as String,
                    p4 as String,
                    startIndex = p5 as Int,
                )
                return Unit
            }
            2 -> {
                val viewModel = target as PlayerViewModel
                viewModel.trackPlaylistPlayback(
                    p1 as List<Any>,
                    p2 as ArticleMatch,
                    p3 as String,
                    p4 as String,
                    startIndex = p5 as Int,
                )
                return Unit
            }
            else -> return eventMedia(
                target as EventUiModel,
                p1 as ColumnScope,
                p2 as DisplayError,
                p3 as PlayerStatus,
                p4 as Composer,
                p5 as Int,
            )
        }
    }
}
