/*
 * Holds standalone helpers for the player screen, each working only on its arguments. One picks
 * which of two measured rectangles to report, another auto-selects a video track, a third syncs a
 * flag through Ref holders, and the last starts three coroutines tied to an ad session. Helpers
 * that start work do so through CoroutineLauncher in the scope they are given.
 */
package app.player2

import adconfig.AdConfig
import app.core9.FetchSuspendLambda
import selection.AdSession
import selection.ToggleToolbarAction
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import coroutines.CoroutineLauncher
import coroutines.LaunchMode
import coroutines.LaunchScope
import app.player.model.EventVideoTrack
import kotlin.jvm.internal.Ref
import app.playback.PlayerType
import app.compose.state.ScreenModel
import app.embed.webview.SuspendTaskRunner
import videotrack.VideoTrack

/**
 * Reports rectF when the height is valid and rectF2 otherwise; if the chosen one is null the
 * callback is skipped, even when the other is set.
 */
fun notifyRect(
    rectF: MutableState<RectF?>,
    rectF2: MutableState<RectF?>,
    heightValid: Boolean,
    updateCallback: (RectF) -> Unit
) {
    val rect = if (heightValid)
        rectF.value
    else
        rectF2.value
    if (rect != null) {
        updateCallback.invoke(rect)
    }
}

/**
 * Does nothing unless the view is scrollable and a track exists; otherwise it launches the
 * selection task and then reports the event track's initial start position, or 0 for other track
 * types, tagged auto and compact.
 */
fun autoSelectVideoTrack(
    playerViewModel: PlayerViewModel,
    videoTrack: VideoTrack?,
    playerType: PlayerType,
    scrollable: Boolean
) {
    if (scrollable && videoTrack != null) {
        CoroutineLauncher.launch(playerViewModel.scope, null, null, SuspendTaskRunner(
            playerViewModel,
            playerType,
            videoTrack,
            null,
            19
        ), 3)
        playerViewModel.reportPosition(
            (videoTrack as? EventVideoTrack)?.initialStartPosition ?: 0L,
            "auto",
            "compact"
        )
    }
}

/**
 * Always stores newState, then returns target's value only when newState is true and it differs
 * from currentValue; for example newState true, target 5 and current 3 return 5, while newState
 * false returns 3.
 */
fun syncFlag(
    state: Ref.ObjectRef<Any?>,
    target: Ref.ObjectRef<Any?>,
    newState: Boolean,
    currentValue: Any?
): Any? {
    state.element = newState
    return if (target.element != currentValue && newState) target.element else currentValue
}

/**
 * Launches three undispatched coroutines in order: a fetch, then two toolbar toggles with session
 * and config swapped. Only the middle one gets a completion handler, and the third job is
 * returned.
 */
fun launchToggleChain(
    owner: LaunchScope,
    holder3: AdSession,
    holder2: AdConfig,
    flag: Boolean
): Any {
    CoroutineLauncher.launch(
        owner,
        null,
        LaunchMode.UNDISPATCHED,
        FetchSuspendLambda(holder3, holder2, null, 4),
        1
    )
    CoroutineLauncher.launch(
        owner,
        null,
        LaunchMode.UNDISPATCHED,
        ToggleToolbarAction(holder2, holder3, flag, null),
        1
    ).invokeOnCompletion(ScreenModel(holder3, 2))
    return CoroutineLauncher.launch(
        owner,
        null,
        LaunchMode.UNDISPATCHED,
        ToggleToolbarAction(holder3, holder2, flag, null),
        1
    )
}
