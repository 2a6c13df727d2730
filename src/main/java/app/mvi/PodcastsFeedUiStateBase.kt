/*
 * What every podcasts feed's UI state holds for its list: the state of its sections (loading,
 * loaded with items of type T, empty, or an error), the pull-to-refresh flag, and the video
 * download and podcast sponsorship switches.
 */
package app.mvi

import app.continuelistening.SectionsState

interface PodcastsFeedUiStateBase<T> : UiState {
    val sectionsState: SectionsState
    val isRefreshing: Boolean
    val isVideoDownloadEnabled: Boolean
    val showPodcastSponsorship: Boolean
}
