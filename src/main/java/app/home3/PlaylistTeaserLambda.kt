/*
 * Routes three untyped arguments to a PlayerViewModel. Kind 0 starts teaser playlist tracking with
 * fixed source labels and p3 as the start index, and other kinds forward a player event with a
 * trailing 0.
 */
package app.home3

import app.content.ArticleMatch
import app.insider.ui.EventUiModel
import app.player.ui.PlayerViewModel

/** Teaser playlist playback (kind 0) and player event handling (other kinds). */
class PlaylistTeaserLambda(
    private val target: PlayerViewModel,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            0 -> target.trackPlaylistPlayback(
                p1 as List<Any>,
                p2 as ArticleMatch,
                "twib_podcast_home",
                "teaser",
                startIndex = p3 as Int,
            )
            else -> target.handlePlayerEvent(p1 as EventUiModel, p2 as String, p3 as String, 0)
        }
    }
}
