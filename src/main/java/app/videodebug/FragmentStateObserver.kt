/*
 * Handles a state value delivered to VideoPlayerDebugFragment, choosing the handling by kind. Kind
 * 0 forwards PlayerState.isPlaying to the debug view model in a BooleanReducer. Kinds 1 and 2 act
 * on the audio player view model only when SettingsState is enabled. Any other kind treats the
 * value as an orientation label, which is throttled and deduplicated against fields stored on the
 * fragment.
 */
package app.videodebug

import app.actions.ViewModelAction
import app.callbacks.FragmentStateCallback
import app.player.ui2.AudioPlayerCoroutine
import app.player.ui.PlayerUiState as PlayerState
import app.reducers.BooleanReducer
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment

class FragmentStateObserver(
    val fragment: VideoPlayerDebugFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                // Each kind casts state to one fixed type, so a value of another type throws
                // ClassCastException.
                val playerState = state as PlayerState
                val viewModel = fragment.videoPlayerDebugViewModel
                viewModel.b0(BooleanReducer(playerState.isPlaying, 29))
            }
            1 -> if ((state as SettingsState).isEnabled) {
                val audioPlayerViewModel = fragment.audioPlayerViewModel
                // Kind 1 hands an AudioPlayerCoroutine built on the audio view model to
                // pi1.d0_2.C, and kind 2 dispatches a ViewModelAction to c0 instead.
                pi1.d0_2.C(
                    audioPlayerViewModel.b,
                    null,
                    null,
                    AudioPlayerCoroutine(audioPlayerViewModel, null, 9),
                    3,
                )
            }
            2 -> if ((state as SettingsState).isEnabled) {
                val audioPlayerViewModel = fragment.audioPlayerViewModel
                audioPlayerViewModel.c0(ViewModelAction(audioPlayerViewModel, 8))
            }
            else -> {
                val str = state as String
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore orientation changes that arrive within 500 ms of the last accepted one.
                if (currentTimeMillis - fragment.elapsedTime < 500L) {
                    return
                }
                // elapsedTime is updated before the label check, so an unchanged label still
                // restarts the window: accepted at 10000, a repeat at 10600 sets elapsedTime to
                // 10600 without invoking the callback.
                fragment.elapsedTime = currentTimeMillis
                if (fragment.orientationLabel != str) {
                    fragment.orientationLabel = str
                    vy.k_2.n(fragment.videoPlayerViewModel, FragmentStateCallback(21, fragment, str))
                }
            }
        }
    }
}
