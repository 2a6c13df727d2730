/*
 * Routes one callback type to four behaviours chosen by field when the object is built. Value 0
 * copies the controller-active flag of a PlayerState into the debug view model. Values 1 and 2 act
 * on the audio player view model, but only while the debug state shows an active compact audio
 * player. Any other value treats the argument as an orientation string and lets at most one change
 * through per 500 ms, reading and writing lastOrientationChangeTime and currentOrientation on the
 * fragment.
 */
package app.player.debug

import androidx.lifecycle.lifecycleScope
import app.events.FeedSectionsStateReducer
import app.mvi.BaseStateViewModel
import app.mvi.withState
import app.player.ui.AudioPlayerViewModel
import app.player.ui.PlaybackSuspendLambda
import app.player.ui.PlayerEventHandler
import app.player.ui.PlayerState
import app.player2.PlayerViewModel
import app.videohome.LambdaDispatcher
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebugFragmentCallback(val fragment: VideoPlayerDebugFragment, val field: Int) : Function1<Any?, Unit> {
    /**
     * Latest orientation that arrived too early, or null when none is waiting; it is cleared
     * before a replay, so each held value is replayed at most once.
     */
    private var pendingOrientation: String? = null

    override fun invoke(o: Any?) {
        // The field never changes, so every call to one instance takes the same branch.
        when (field) {
            0 -> {
                val state = o as PlayerState
                // The lazy view models are read on the fragment only when an event arrives, not
                // when this callback is built.
                val viewModel: BaseStateViewModel = fragment.debugViewModelLazy.value as VideoPlayerDebugViewModel
                val isControllerActive = state.isControllerActive
                // The new state is applied through a reducer built from the flag.
                viewModel.setState(FeedSectionsStateReducer(isControllerActive, 25))
            }
            1 -> {
                val state = o as DebugViewState
                // With no active compact audio player, events of this kind are dropped.
                if (state.hasActiveCompactAudioPlayer) {
                    val viewModel = fragment.audioPlayerViewModelLazy.value as AudioPlayerViewModel
                    // The suspend lambda is handed on with the view model's own scope.
                    ki1.d0_2.C(viewModel.scope, null, null, PlaybackSuspendLambda(viewModel, null, 9), 3)
                }
            }
            2 -> {
                val state = o as DebugViewState
                if (state.hasActiveCompactAudioPlayer) {
                    val viewModel = fragment.audioPlayerViewModelLazy.value as AudioPlayerViewModel
                    viewModel.updateState(PlayerEventHandler(viewModel, 3))
                }
            }
            else -> {
                // A non-String argument makes this cast throw a ClassCastException.
                val orientation = o as String
                val currentTimeMillis = System.currentTimeMillis()
                // Defer orientation changes that arrive within 500 ms of the previous one
                if (currentTimeMillis - fragment.lastOrientationChangeTime >= 500L) {
                    // The time is stamped on every accepted event, even when the orientation is
                    // unchanged. With the last accepted event at 1000 ms, one at 1400 is held
                    // until 1500 and one at 1500 passes.
                    fragment.lastOrientationChangeTime = currentTimeMillis
                    pendingOrientation = null
                    // Only a real change updates the fragment and is forwarded to the player view
                    // model via withState.
                    if (fragment.currentOrientation != orientation) {
                        fragment.currentOrientation = orientation
                        withState(
                            fragment.playerViewModelLazy.value as PlayerViewModel,
                            LambdaDispatcher(29, fragment, orientation)
                        )
                    }
                } else {
                    // The latest value arriving too soon is retried once the 500 ms have passed.
                    pendingOrientation = orientation
                    // The elapsed time is under 500 here, so wait is always above zero. For
                    // example, with the last accepted event at 1000 and this one at 1350, wait is
                    // 150.
                    val wait = 500L - (currentTimeMillis - fragment.lastOrientationChangeTime)
                    // Each early event starts its own coroutine. The first one to wake replays the
                    // newest held value, and later ones find null unless a newer value has
                    // arrived.
                    fragment.lifecycleScope.launch {
                        delay(wait)
                        val latest = pendingOrientation
                        if (latest != null) {
                            pendingOrientation = null
                            // The replay runs the time check again; by now the wait has passed, so
                            // it normally succeeds and stamps a new time.
                            this@DebugFragmentCallback.invoke(latest)
                        }
                    }
                }
            }
        }
    }
}
