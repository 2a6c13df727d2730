/*
 * Forwards an auto-play request to a view model chosen by kind: kind 0 casts it to HomeViewModel
 * and any other kind to PodcastsFeedViewModel, so a mismatched view model fails the cast when
 * invoked.
 */
package app.home3

import audio.model.AudioTrack
import app.base.BaseViewModel
import app.content.ArticleMatch
import app.podcasts.feed.PodcastsFeedViewModel

/** Auto-play flow. */
class ContentSaveLambda(
    private val kind: Int,
    private val viewModel: BaseViewModel,
) : suspend (String, AudioTrack, ArticleMatch, List<Any>, String) -> Any? {
    // The fifth value is not used.
    override suspend fun invoke(
        slug: String,
        config: AudioTrack,
        filter: ArticleMatch,
        items: List<Any>,
        source: String,
    ): Any? =
        when (kind) {
            // Whatever tryAutoPlayAudio returns is passed back unchanged as this lambda's result.
            0 -> (viewModel as HomeViewModel).tryAutoPlayAudio(slug, config, filter, items)
            else -> (viewModel as PodcastsFeedViewModel).tryAutoPlayAudio(slug, config, filter, items)
        }
}
