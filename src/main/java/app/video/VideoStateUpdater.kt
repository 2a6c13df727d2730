/*
 * Updates one of several screen states from two flags, with the constructor's index choosing which
 * type the Any? argument is cast to. Indices 0, 1 and 3, and any other value, return a modified
 * copy of their state. Index 2 instead acts on a SemanticsScope and returns Unit.
 */
package app.video

import app.ui.foryou.ForYouUiState
import app.videofeed.VideoFeedUiState
import app.weekly.WeeklyUiState
import semantics.SemanticsHelper
import semantics.SemanticsScope

class VideoStateUpdater(
    private val index: Int,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? {
        when (index) {
            0 -> {
                // firstFlag is inverted here, so passing true hides the controls.
                val updatedState = state as VideoPlayerUiState
                return updatedState.copy(
                    showControls = !firstFlag,
                    isFullScreen = secondFlag
                )
            }
            1 -> {
                // As with index 0, firstFlag is inverted: true turns the global launch off.
                val updatedState = state as VideoFeedUiState
                return updatedState.copy(
                    isPlayGlobalLaunchEnabled = !firstFlag,
                    snackBarState = secondFlag
                )
            }
            2 -> {
                val drawHandler = state as SemanticsScope
                // Default semantics are applied only when both flags are false; in any other case
                // the scope is left untouched.
                if (!firstFlag && !secondFlag) {
                    SemanticsHelper.applyDefault(drawHandler)
                }
                return Unit
            }
            3 -> {
                val updatedState = state as ForYouUiState
                // The button shows only when firstFlag is true and secondFlag is false.
                return updatedState.copy(
                    shouldShowNotificationButton = firstFlag && !secondFlag
                )
            }
            else -> {
                // Reached by any index other than 0 to 3, including negative ones.
                val updatedState = state as WeeklyUiState
                return updatedState.copy(
                    errorState = firstFlag,
                    featureFlags = updatedState.featureFlags.copy(
                        isLoading = secondFlag
                    )
                )
            }
        }
    }
}
