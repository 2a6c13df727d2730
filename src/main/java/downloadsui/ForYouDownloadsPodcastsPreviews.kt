/*
 * Renders the downloads podcast section in the IDE preview pane under several fixed states, each
 * by calling ForYouDownloadsPodcastsContent with hand-built EpisodeUiModel lists and no-op
 * callbacks. Each preview differs from the others only in the episode list and the
 * isEpisodeLimitReached flag, so comparing them shows how those inputs change the layout. No state
 * is shared between previews. A separate helper draws the themed divider used between lazy list
 * items.
 */
package downloadsui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import download.DownloadState
import app.podcast.ui.EpisodeUiModel
import app.theme.ThemeAccessor

/**
 * Being an object, its preview functions need no instance and take no parameters, which Compose
 * previews require.
 */
internal object ForYouDownloadsPodcastsPreviews {

  /**
   * Baseline case: two downloaded episodes with isDownloadedSeen false, so both should render as
   * unseen downloads; the other episode previews change single fields from this setup.
   */
  @Preview
  @Composable
  fun episodesContent() {
    // Every preview here passes isLoading = true, so none of them shows the loaded, non-loading
    // state. The callbacks are empty lambdas, so clicks in interactive preview do nothing.
    ForYouDownloadsPodcastsContent(
      episodes =
        listOf(
          EpisodeUiModel(
            variationId = "ep-1",
            entityToken = "ep-1",
            title = "The world this week: politics",
            audioToken = "audio-1",
            duration = "24 min",
            publishedLabel = "Jan 11th 2025",
            isDownloaded = true,
            isDownloadedSeen = false,
            downloadState = DownloadState.DOWNLOADED,
            downloadProgress = 0f,
            publicationToken = "The Economist Radio",
          ),
          EpisodeUiModel(
            variationId = "ep-2",
            entityToken = "ep-2",
            title = "AI and the future of work",
            audioToken = "audio-2",
            duration = "32 min",
            publishedLabel = "Jan 9th 2025",
            isDownloaded = true,
            isDownloadedSeen = false,
            downloadState = DownloadState.DOWNLOADED,
            downloadProgress = 0f,
            publicationToken = "Babbage",
          ),
        ),
      isEpisodeLimitReached = false,
      isLoading = true,
      onPlayPauseClick = {},
      onMenuClick = {},
      onEpisodeClick = {},
      onSeeAllClick = {},
      onUpgradeClick = {},
    )
  }

  /**
   * Shows an empty list with isEpisodeLimitReached true, so the empty layout can be checked
   * together with whatever the limit flag adds, such as the upgrade path.
   */
  @Preview(name = "Empty feed")
  @Composable
  fun emptyFeedContent() {
    ForYouDownloadsPodcastsContent(
      episodes = emptyList(),
      isEpisodeLimitReached = true,
      isLoading = true,
      onPlayPauseClick = {},
      onMenuClick = {},
      onEpisodeClick = {},
      onSeeAllClick = {},
      onUpgradeClick = {},
    )
  }

  /**
   * Same empty list as the preview above, but with isEpisodeLimitReached false; the two differ
   * only in that flag.
   */
  @Preview
  @Composable
  fun emptyFeedAltContent() {
    ForYouDownloadsPodcastsContent(
      episodes = emptyList(),
      isEpisodeLimitReached = false,
      isLoading = true,
      onPlayPauseClick = {},
      onMenuClick = {},
      onEpisodeClick = {},
      onSeeAllClick = {},
      onUpgradeClick = {},
    )
  }

  /**
   * Adds isInProgress, progressLabel and progress to the baseline episodes. progress is a
   * fraction, for example 0.4f for the first episode and 0.35f for the second, while progressLabel
   * is a separate display string that the preview supplies on its own.
   */
  @Preview(name = "Mixed Episodes: New + In Progress")
  @Composable
  fun inProgressEpisodesContent() {
    ForYouDownloadsPodcastsContent(
      episodes =
        listOf(
          EpisodeUiModel(
            variationId = "ep-prog-1",
            entityToken = "ep-prog-1",
            title = "The world this week: politics",
            audioToken = "audio-prog-1",
            duration = "24 min",
            publishedLabel = "Jan 11th 2025",
            isDownloaded = true,
            isDownloadedSeen = false,
            downloadState = DownloadState.DOWNLOADED,
            downloadProgress = 0f,
            isInProgress = true,
            progressLabel = "14 min",
            progress = 0.4f,
            publicationToken = "The Economist Radio",
          ),
          EpisodeUiModel(
            variationId = "ep-prog-2",
            entityToken = "ep-prog-2",
            title = "AI and the future of work",
            audioToken = "audio-prog-2",
            duration = "32 min",
            publishedLabel = "Jan 9th 2025",
            isDownloaded = true,
            isDownloadedSeen = false,
            downloadState = DownloadState.DOWNLOADED,
            downloadProgress = 0f,
            isInProgress = true,
            progressLabel = "20 min",
            progress = 0.35f,
            publicationToken = "Babbage",
          ),
        ),
      isEpisodeLimitReached = false,
      isLoading = true,
      onPlayPauseClick = {},
      onMenuClick = {},
      onEpisodeClick = {},
      onSeeAllClick = {},
      onUpgradeClick = {},
    )
  }

  /**
   * Matches the baseline preview except that isDownloadedSeen is true on both episodes; every
   * other field is unchanged.
   */
  @Preview(name = "Completed Episodes")
  @Composable
  fun completedEpisodesContent() {
    ForYouDownloadsPodcastsContent(
      episodes =
        listOf(
          EpisodeUiModel(
            variationId = "ep-done-1",
            entityToken = "ep-done-1",
            title = "The world this week: politics",
            audioToken = "audio-done-1",
            duration = "24 min",
            publishedLabel = "Jan 11th 2025",
            isDownloaded = true,
            isDownloadedSeen = true,
            downloadState = DownloadState.DOWNLOADED,
            downloadProgress = 0f,
            publicationToken = "The Economist Radio",
          ),
          EpisodeUiModel(
            variationId = "ep-done-2",
            entityToken = "ep-done-2",
            title = "AI and the future of work",
            audioToken = "audio-done-2",
            duration = "32 min",
            publishedLabel = "Jan 9th 2025",
            isDownloaded = true,
            isDownloadedSeen = true,
            downloadState = DownloadState.DOWNLOADED,
            downloadProgress = 0f,
            publicationToken = "Babbage",
          ),
        ),
      isEpisodeLimitReached = false,
      isLoading = true,
      onPlayPauseClick = {},
      onMenuClick = {},
      onEpisodeClick = {},
      onSeeAllClick = {},
      onUpgradeClick = {},
    )
  }

  /**
   * The LazyItemScope receiver means it can only be called inside a lazy list item block.
   * Horizontal padding, line thickness and color all come from ThemeAccessor, so the divider
   * follows theme changes without edits here.
   */
  @Composable
  internal fun LazyItemScope.dividerItemContent() {
    HorizontalDivider(
      modifier = Modifier.padding(horizontal = ThemeAccessor.dimen.divider.value),
      thickness = ThemeAccessor.dimen.divider.thickness,
      color = ThemeAccessor.colors.ui.rule,
    )
  }
}
