/*
 * Runs one of several user actions against the current vertical video state, chosen by an integer
 * code. StateReducer handles toggling the seek indicator and resetting the active video's
 * progress; the other codes cover the controller and sharing. Every branch first requires a
 * non-negative activePosition, so nothing happens when no video is active. Changes are applied by
 * handing a reducer to viewModel.setState rather than by mutating the state passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.video.ui

import android.net.Uri
import analytics.info.ContentInfo
import analytics.info.NavigationInfo
import app.analytics.event.ShareArticleEvent as AnalyticsEvent
import kotlinx.coroutines.launch

class StateHandler(private val viewModel: VerticalVideoViewModel, private val action: Int) : (VerticalVideoPlayerUiState) -> Unit {

    override fun invoke(uiState: VerticalVideoPlayerUiState) {
        when (action) {
            0 -> {
                if (uiState.activePosition >= 0) {
                    // Code 0 hides the seek indicator at the active position, code 2 shows it, and
                    // code 4 resets the progress and controller flags.
                    viewModel.setState(StateReducer(uiState, 2))
                }
            }
            1 -> {
                // Nothing is shared when the position has no video or the video has no URL.
                uiState.videos.getOrNull(uiState.activePosition)?.let { video ->
                    video.url?.let { url ->

                        val uri = try {
                            // Appends campaign parameters, so a link without a query gains
                            // ?utm_source=sampleapp&utm_medium=vertical_share; any exception
                            // during parsing falls back to the raw URL.
                            Uri.parse(url).buildUpon()
                                .appendQueryParameter("utm_source", "sampleapp")
                                .appendQueryParameter("utm_medium", "vertical_share")
                                .build().toString()
                        } catch (e: Exception) {
                            url
                        }

                        val contentInfo = ContentInfo(
                            contentId = video.id,
                            contentTitle = video.title,
                            contentType = "vertical",
                            contentCollection = viewModel.sourceType ?: "",
                            contentCollectionTitle = viewModel.shelfId ?: "",
                        )
                        val navigationTracker = viewModel.screenManager
                        val navigationInfo = NavigationInfo(
                            navigationTracker.currentScreen,
                            navigationTracker.previousPageName,
                        )
                        // The share is tracked synchronously, before the action is sent from a
                        // coroutine on the view model's scope.
                        viewModel.analyticsRepository.track(AnalyticsEvent(contentInfo, navigationInfo, null, null), null)

                        viewModel.scope.launch {
                            viewModel.sendAction(ShareVideo(video.title, uri))
                        }
                    }
                }
            }
            2 -> {
                if (uiState.activePosition >= 0) {
                    viewModel.setState(StateReducer(uiState, 1))
                }
            }
            3 -> {
                // Acts only when the controller at the active position is not already enabled, and
                // a missing entry counts as not enabled; with activePosition 2 and
                // controllerEnabledStates {2=true}, nothing is dispatched.
                uiState.activePosition.takeIf { it >= 0 && uiState.controllerEnabledStates[it] != true }?.let { index ->
                    viewModel.setState { copy(controllerEnabledStates = controllerEnabledStates + (index to true)) }
                }
            }
            4 -> {
                if (uiState.activePosition >= 0) {
                    viewModel.setState(StateReducer(uiState, 0))
                }
            }
            else -> {
                // Any other code turns the active position's controller off.
                uiState.activePosition.takeIf { it >= 0 }?.let { index ->
                    viewModel.setState { copy(controllerEnabledStates = controllerEnabledStates + (index to false)) }
                }
            }
        }
    }
}
