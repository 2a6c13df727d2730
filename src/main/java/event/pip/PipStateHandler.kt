/*
 * Pushes event UI state into EventActivity's picture-in-picture handling, reading the view model
 * and its AppStateMonitor through the activity.
 */
package event.pip

import app.device.AppStateMonitor
import com.priraro.liskov.feature.insider.activity.EventActivity

// kind 0 enters picture-in-picture when it is available and enabled; any other kind refreshes the params.
internal class PipStateHandler(
    private val activity: EventActivity,
    private val kind: Int,
) :
    (EventUiState) -> Unit {
    override fun invoke(uiState: EventUiState) {
        when (kind) {
            0 -> {
                if ((activity.viewModel.useCases.appStateRepository as AppStateMonitor).isPictureInPictureAvailable() && uiState.pipEnabled) {
                    // enterPictureInPictureMode reports whether the switch succeeded, so a refusal
                    // sets PiP to disabled and makes the view model emit updates.
                    val allowed: Boolean = activity.enterPictureInPictureMode(activity.createPictureInPictureParams(uiState))
                    activity.viewModel
                        .updatePipEnabled(allowed)
                }
            }

            else -> {
                // Params are refreshed before a possible finish, on every state this kind
                // receives.
                activity.setPictureInPictureParams(activity.createPictureInPictureParams(uiState))
                // Set, for example, by EventCallbacks kind 1.
                if (uiState.shouldCloseActivity) activity.finish()
            }
        }
    }
}
