package app.feed

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.feed.events.NavigateToVideoPlayer
import app.navigation.PaywallNavigation
import app.model.article.AudioContent
import app.player.ui2.PlayerViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData

/** Opens the sign-in screen; [createAccount] opens it on account creation. */
data class NavigateToSignIn(val createAccount: Boolean) : FeedEventBase()

/**
 * Carries out a feed event: opens the article, the vertical video player on a carousel's videos,
 * the sign-in screen or the paywall, or plays an article's audio.
 */
internal fun FeedEventBase.dispatch(navController: NavController, callbacks: FeedScreenEventCallbacks) {
    when (this) {
        is NavigateToArticleDetails ->
            navController.navigate(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to symeZaData))
        is NavigateToVideoPlayer ->
            navController.navigate(
                R.id.navigationVerticalVideoPlayer,
                bundleOf(
                    "video_ids" to ArrayList(videoIds.map { it.id }),
                    "init_position" to videoPosition,
                    "collection_type" to collectionType,
                    "collection_title" to collectionTitle,
                    "collection_position" to collectionPosition,
                ),
            )
        is NavigateToSignIn ->
            navController.navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to createAccount))
        is PlayAudio ->
            callbacks.playAudio(
                audioContents.firstOrNull(),
                SymeZaData(teaser.id, teaser.url.orEmpty()),
                teaser.title,
                // The article's own track: an article's narration is queued by the article's id.
                teaser.id,
                "Article",
            )
        is NavigateToPaywall -> PaywallNavigation.navigateToPaywall(navController, paywallType, false)
        else -> Unit
    }
}

/**
 * Plays an article's narration from the feed: the track of [audio], else the article's own
 * ([trackId]), queued as [queueType].
 */
internal fun PlayerViewModel.playAudio(
    audio: AudioContent?,
    article: SymeZaData,
    title: String,
    trackId: String?,
    queueType: String?,
) {
    onTeaserPlay(audio?.id ?: trackId ?: return, queueType.orEmpty())
}
