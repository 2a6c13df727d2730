package foryou.topics.compose

import androidx.navigation.NavController
import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerViewModel
import com.priraro.liskov.feature.home.playTeaser

/**
 * Plays a For You teaser's audio as a home teaser's play button does (playTeaser, queued as
 * [queueType]); a teaser without audio goes to [onNoAudio] with the controller.
 */
internal fun PlayerViewModel.selectAudioTrack(
    teaser: ArticleTeaser,
    teasers: List<ArticleTeaser>,
    queueType: String,
    navController: NavController,
    onNoAudio: (ArticleTeaser, NavController) -> Unit,
) {
    if (teaser.audio == null) return onNoAudio(teaser, navController)
    playTeaser(teaser, queueType)
}
