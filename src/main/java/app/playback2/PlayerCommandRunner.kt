/*
 * A singleton that fetches the analytics provider from the injected AnalyticsTracker on each
 * execute call and runs the given suspend block with that provider and the unchanged params.
 */
package app.playback2

import app.playback.PlayerAnalyticsParams
import app.playback5.MediaEventTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerCommandRunner @Inject constructor(
    private val sessionProvider: AnalyticsTracker,
) {
    suspend fun execute(
        player: PlayerAnalyticsParams,
        block: suspend (controller: MediaEventTracker, player: PlayerAnalyticsParams) -> Unit,
    ) = block(sessionProvider.getAnalyticsProvider(), player)
}
