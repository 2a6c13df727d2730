/*
 * Starts a suspending collection chosen by caseId: 0 wraps pipEnabled and the session's
 * isInPipMode in a SuspendWrapper, passes it to ni1.v_2.q and collects the result into
 * PlayerEventCollector; any other value sends each isInPipMode value to a new
 * FullscreenModeUpdater.
 */
package app.player.state

import app.player.ui.AccountAuthSuspendLambda
import app.videohome.SuspendWrapper
import kotlinx.coroutines.flow.collectLatest

internal class PlayerFlowStarter(
    private val caseId: Int,
    private val session: PlayerSession,
    private val player: MediaPlayerViewModel,
) {
    suspend fun run() {
        when (caseId) {
            0 -> {
                val pipFlow = player.pipEnabled
                val sessionEndFlow = session.isInPipMode

                ni1.v_2.q(
                    SuspendWrapper(pipFlow, sessionEndFlow, AccountAuthSuspendLambda(3, 2, null), 6),
                ).collect(PlayerEventCollector(2, player))
            }
            else -> ni1.v_2.s(
                session.isInPipMode,
                1
            ).collectLatest { isInPipMode -> FullscreenModeUpdater(0, player).onFullscreenChanged(isInPipMode) }
        }
    }
}
