/*
 * Keeps one AutoplayPlayerSession per content ID and limits how many sessions hold a player at
 * once. Each session receives the pool's slot functions as its acquire, held and released
 * callbacks, so evictionOrder lists holders oldest first. A session that is acquiring first
 * releases the oldest holders until fewer than two remain.
 */
package app.autoplay

import app.transport.RequestDispatcher
import app.candidate.CandidateManager as VideoAutoPlayCoordinator
import app.resources3.CloseableCoroutineScope
import app.teaser.state.AutoplayController as AutoplayPlayerSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AutoplayPlayerPool(
    val coroutineScope: CloseableCoroutineScope,
    val videoUiControllerFactory: RequestDispatcher,
    val videoAutoPlayCoordinator: VideoAutoPlayCoordinator
) {
    val players = linkedMapOf<String, AutoplayPlayerSession>()
    val evictionOrder = ArrayDeque<String>()

    /**
     * Unless the given ID already holds a slot, releases the oldest held players
     * until fewer than two slots are taken.
     */
    private suspend fun acquirePlayerSlot(excludeId: String) {
        // Example: with the order [a, b], acquiring for c removes and releases a, which leaves
        // [b]; c's held callback then makes it [b, c].
        if (excludeId in evictionOrder) return
        while (evictionOrder.size >= 2) {
            val id = evictionOrder.removeFirst()
            if (id == excludeId) continue
            val player = players[id] ?: continue
            player.releasePlayer()
        }
    }

    /**
     * Removing first keeps each ID listed once and moves a re-held ID to the newest end.
     */
    private fun markPlayerHeld(contentId: String) {
        evictionOrder.remove(contentId)
        evictionOrder.addLast(contentId)
    }

    private fun unmarkPlayerHeld(contentId: String) {
        evictionOrder.remove(contentId)
    }

    /**
     * Both collections are cleared before any release starts, so getSession afterwards builds
     * fresh sessions; the releases run one after another in a coroutine the caller does not wait
     * for.
     */
    fun releaseAll() {
        val playersToRelease = players.values.toList()
        players.clear()
        evictionOrder.clear()
        GlobalScope.launch { playersToRelease.forEach { it.releasePlayer() } }
    }

    /**
     * Returns the session for the given content ID, creating it if there is none yet.
     */
    fun getSession(id: String): AutoplayPlayerSession {
        var session = players[id]
        if (session == null) {
            val factory = videoUiControllerFactory
            session = AutoplayPlayerSession(
                id,
                factory.playerProvider,
                factory.mainDispatcher,
                coroutineScope,
                factory.inlineTrackPlaylistDataSource.get(),
                factory.checkIsEligibleForVideoAutoPlayUseCase,
                videoAutoPlayCoordinator,
                factory.primaryPlaybackStateNotifier,
                factory.mediaImpressionTracker.get(),
                ::acquirePlayerSlot,
                ::markPlayerHeld,
                ::unmarkPlayerHeld,
            )
            players[id] = session
        }
        return session
    }

    fun resetSessions() {
        for (session in players.values) {
            session.sessionEnded = false
        }
    }
}
