/*
 * Handles values emitted to MainFragment, chosen by kind: player errors, route events or queue
 * bottom sheet visibility. The sheet branch shares fragment.queueBottomSheet with its hide path.
 * Showing stores the new fragment there, and hiding dismisses it and clears the field, so a hide
 * with no stored sheet returns early.
 */
package app.main

import audio.AudioSession
import com.priraro.liskov.feature.main.MainFragment
import com.google.android.gms.internal.measurement.k4_2
import errors.ErrorState
import player.PlayerAction
import player.QueueSheetState
import queue.QueueBottomSheetFragment
import routes.RouteEvent
import routing.handleRouteEvent

/**
 * Reacts to values emitted for [MainFragment]: player errors, route events and the
 * queue bottom sheet state; [kind] selects the reaction.
 */
class QueueBottomSheetCollector(private val fragment: MainFragment, private val kind: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
        0 -> {
            // A null error is ignored, and a value of any other type fails this cast.
            val error = value as ErrorState?
            if (error != null) {
                val playerController = fragment.playerViewModel
                val audioSession = playerController.audioSession as AudioSession
                // The error is shown only while the audio session is ready; otherwise
                // PlayerAction(7) is dispatched instead.
                if (audioSession.isReady()) {
                    playerController.showError(error)
                } else {
                    playerController.dispatch(PlayerAction(7))
                }
            }
        }
        1 -> {
            val error = value as RouteEvent
            handleRouteEvent(fragment, error)
        }
        else -> {
            val state = value as QueueSheetState
            ol1.d_2.a.a("Show queue bottom sheet? $state")
            if (state.isVisible) {
                val source = state.interactionSource
                val showAsResume = state.showAsResume
                val transaction = fragment.childFragmentManager
                // Each visible state builds a fresh sheet with the interaction source and resume
                // flag as arguments, shown under a fixed tag.
                val newInstance = QueueBottomSheetFragment()
                newInstance.q0(
                        k4_2.g(
                            "interactionSource" to source,
                            "showAsResume" to showAsResume
                        )
                    )
                newInstance.D0(transaction, "queue_bottom_sheet_fragment")
                fragment.queueBottomSheet = newInstance
            } else {
                val queueBottomSheet = fragment.queueBottomSheet
                // Returns without dispatching anything unless a sheet is stored and reports true
                // from M() or J().
                if (queueBottomSheet == null || !queueBottomSheet.M()) {
                    val queueBottomSheet2 = fragment.queueBottomSheet
                    if (queueBottomSheet2 == null || !queueBottomSheet2.J()) {
                        return
                    }
                }
                val queueBottomSheet3 = fragment.queueBottomSheet
                if (queueBottomSheet3 != null) {
                    queueBottomSheet3.E0()
                }
                // The field is cleared after dispatching, so a repeated hidden state finds null
                // and stops at the early return.
                fragment.playerViewModel.dispatch(PlayerAction(6))
                fragment.queueBottomSheet = null
            }
        }
        }
    }
}
