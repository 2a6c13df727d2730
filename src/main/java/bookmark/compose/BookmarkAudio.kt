package bookmark.compose

import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerViewModel
import com.priraro.liskov.feature.home.playTeaser

/**
 * Plays a saved teaser's audio (kept with the saved article) as a home teaser's play button does
 * (playTeaser): [onSuccess] once it is handed to the player, [onFail] when the teaser has no audio.
 * [onStateReached] is the caller's; the player reports no state back here.
 */
@Suppress("UNUSED_PARAMETER")
fun PlayerViewModel.playAudio(
    teaser: ArticleTeaser,
    onSuccess: () -> Unit,
    onFail: () -> Unit,
    onStateReached: (Any?) -> Unit,
) {
    if (teaser.audio == null) {
        onFail()
        return
    }
    playTeaser(teaser, "")
    onSuccess()
}
