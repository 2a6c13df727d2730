/*
 * Bundles the home screen's callback lambdas for loading teaser collections and starting audio,
 * podcast, video or player-session playback, so they can be passed as one value.
 */
package app.home3

import app.content.feed.ArticleTeaser
import app.model.content.CollectionType
import app.player.state.RequestModel
import app.video.home.VideoImpressionParam

data class HomeEventCallbacks(
    val getArticleTeaserCollections: () -> Unit,
    val playAudio: (ArticleTeaser, VideoImpressionParam, String, String, String) -> Unit,
    val playTwibPodcast: (String, String, String) -> Unit,
    val playVideo: (String, String, String) -> Unit,
    val playNowFromPlayerSession: (ArticleTeaser, RequestModel, CollectionType, String, String?, Int, VideoImpressionParam, String) -> Unit
)
