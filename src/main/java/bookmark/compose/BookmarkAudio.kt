package bookmark.compose

import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerViewModel

/**
 * Plays a saved teaser's audio as a teaser's play button does (PlayerViewModel.onTeaserPlay, by its
 * audio id): [onSuccess] once it is handed to the player, [onFail] when the teaser has no audio.
 * [onStateReached] is the caller's; the player reports no state back here.
 */
@Suppress("UNUSED_PARAMETER")
fun PlayerViewModel.playAudio(
    teaser: ArticleTeaser,
    onSuccess: () -> Unit,
    onFail: () -> Unit,
    onStateReached: (Any?) -> Unit,
) {
    val audioId = teaser.audio?.id
    if (audioId.isNullOrEmpty()) {
        onFail()
        return
    }
    onTeaserPlay(audioId, "")
    onSuccess()
}
