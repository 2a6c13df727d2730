package foryou.topics.compose

import androidx.navigation.NavController
import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerViewModel

/**
 * Plays a For You teaser's audio as a teaser's play button does (PlayerViewModel.onTeaserPlay,
 * queued as [queueType]); a teaser without audio goes to [onNoAudio] with the controller.
 */
internal fun PlayerViewModel.selectAudioTrack(
    teaser: ArticleTeaser,
    teasers: List<ArticleTeaser>,
    queueType: String,
    navController: NavController,
    onNoAudio: (ArticleTeaser, NavController) -> Unit,
) {
    val trackId = teaser.audio?.id ?: return onNoAudio(teaser, navController)
    onTeaserPlay(trackId, queueType)
}
