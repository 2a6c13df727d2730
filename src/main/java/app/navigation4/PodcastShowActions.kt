/*
 * What the show page's screen asks of its view model, besides the actions that the podcasts
 * screens share (ChangePageSelection, DownloadEpisode, PlayPodcastEpisode, SponsorshipClicked,
 * SponsorshipViewed): reload the episodes, retry the show's load, a dialog or a permission
 * answered, a season chosen, an episode's article opened, an episode shown.
 */
package app.navigation4

import app.podcast.ui.EpisodeUiModel

/** Pull to refresh: reload the show's episodes. */
object Refresh : UiEvent()

/** Load the show again after a failed load. */
object RetryLoading : UiEvent()

/** The download dialog was closed without a choice. */
object DialogDismissed : UiEvent()

/** The reader answered the notification permission that a download asks for. */
data class PermissionResult(val granted: Boolean) : UiEvent()

/** A season tab chosen, by its place in the show's seasons. */
data class SelectSeason(val index: Int) : UiEvent()

/** An episode's related article opened from its row. */
data class OpenEpisodeArticle2(val articleId: String, val episodeId: String) : UiEvent()

/** An episode's row came into view. */
data class EpisodeDisplayed(val episode: EpisodeUiModel) : UiEvent()
