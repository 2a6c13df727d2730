/*
 * Routes one incoming value to the owning VerticalVideoPlayerView by index, handling a setting or
 * setting the caption, player info or error state.
 */
package app.video.ui

import app.environment.EnvironmentStateReducer
import app.playback4.PlayerState
import settings.BooleanSetting
import settings.Setting

// Callback shared by several listeners; index selects which value of the owner is updated.
class PlayerEventHandler(
    val index: Int, val owner: VerticalVideoPlayerView,
) : (Any?) -> Unit {
    override fun invoke(p: Any?): Unit {
        when (index) {
            0 -> {
                // The value must be a BooleanSetting; false does nothing, while true passes an
                // EnvironmentStateReducer to the view model's b0.
                val enabled = ((p as Setting) as BooleanSetting).value()
                if (enabled) {
                    owner.viewModel.b0(EnvironmentStateReducer(true, 8))
                }
            }

            1 -> owner.caption = p as String
            2 -> owner.playerInfo = p as PlayerState
            else -> owner.playbackState = p as VerticalVideoPlayerErrorState?
        }
    }
}
