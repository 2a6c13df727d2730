package app.home3

import audio.model.AudioTrack2
import app.base.BaseViewModel
import app.content.ArticleMatch
import app.podcasts.feed.PodcastsFeedViewModel

/** Auto-play flow. */
class ContentSaveLambda(
    private val kind: Int,
    private val viewModel: BaseViewModel,
) : suspend (String, AudioTrack2, ArticleMatch, List<Any>, String) -> Any? {
    // The fifth value is not used.
    override suspend fun invoke(
        slug: String,
        config: AudioTrack2,
        filter: ArticleMatch,
        items: List<Any>,
        source: String,
    ): Any? =
        when (kind) {
            // Kind 0 needs a HomeViewModel and any other kind a PodcastsFeedViewModel. A
            // mismatched view model throws ClassCastException.
            0 -> (viewModel as HomeViewModel).tryAutoPlayAudio(slug, config, filter, items)
            else -> (viewModel as PodcastsFeedViewModel).tryAutoPlayAudio(slug, config, filter, items)
        }
}
