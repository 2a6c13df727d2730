/*
 * Builds the contents of a lazy list: an optional header item, then one item per episode, with a
 * divider item between neighbouring episodes. The class is itself a (LazyListScope) -> Unit, so it
 * can be passed wherever a lazy list content lambda is expected.
 */
package downloadsui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.collections2.EpisodeActions
import app.podcast.ui.EpisodeUiModel

/**
 * LazyListScope builder that renders an optional header followed by a list of episodes
 * with dividers between them.
 */
internal class EpisodeListBuilder(
    private val headerContent: @Composable (() -> Unit)?,
    private val episodes: List<EpisodeUiModel>,
    private val keyPrefix: String,
    private val displayMode: Int,
    private val showArtwork: Boolean,
    private val episodeActions: EpisodeActions,
    private val onEpisodeClick: (EpisodeUiModel) -> Unit,
    private val onDownloadClick: ((EpisodeUiModel) -> Unit)?,
    private val onDeleteClick: ((EpisodeUiModel) -> Unit)?,
    private val onMoreClick: ((EpisodeUiModel) -> Unit)?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header gets no key, so lazy list tracks it only by its position.
        headerContent?.let { header -> scope.item { header() } }
        episodes.forEachIndexed { index, episode ->
            scope.item(
                key = episode.episodeId,
                contentType = "podcast-episode-card",
            ) {
                episodeItemContent(
                    keyPrefix = keyPrefix,
                    episode = episode,
                    displayMode = displayMode,
                    showArtwork = showArtwork,
                    episodeActions = episodeActions,
                    onEpisodeClick = onEpisodeClick,
                    onDownloadClick = onDownloadClick,
                    onDeleteClick = onDeleteClick,
                    onMoreClick = onMoreClick,
                )
            }
            // With 3 episodes, lastIndex is 2, so dividers follow indices 0 and 1 only, giving 5
            // items. An empty list adds nothing beyond the header.
            val isLastInBuilder = index == episodes.lastIndex
            if (!isLastInBuilder) {
                scope.item(
                    key = "divider_${episode.episodeId}",
                    contentType = "divider",
                ) {
                    dividerItem()
                }
            }
        }
    }
}
