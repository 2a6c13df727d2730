/*
 * Asks the player manager to prepare content for a query, on the dispatcher given at construction.
 */
package player.analytics.events

import app.playback2.PlayerManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PlayerLauncher(
    private val playerProvider: PlayerManager,
    private val immediateDispatcher: CoroutineDispatcher
) {
    suspend fun prepareContent(query: String) {
        // Blank or empty queries return before any context switch or prepare call.
        if (query.isBlank()) return

        // Runs to completion even if the caller is cancelled
        withContext(NonCancellable + immediateDispatcher) {
            playerProvider.prepare(query)
        }
    }
}
