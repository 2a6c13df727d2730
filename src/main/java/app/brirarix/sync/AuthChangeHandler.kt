/*
 * Reacts to a login state report. When the state flips, it resets the search session's cache, its
 * pending work and its generation. When the user is logged in, it starts a pull-then-drain sync in
 * the caller's scope. When the user is logged out and sync is not allowed, it only logs a warning.
 */
package app.brirarix.sync

import app.logging.Logger3
import app.sync5.BrirarixSyncRepository
import kotlinx.coroutines.launch

internal class AuthChangeHandler(
    private val brirarixSyncRepository: BrirarixSyncRepository,
    private val brirarixSearchSession: BrirarixSearchSession,
) {

    suspend fun doWork(param: LoginStateParam) {
        val session = brirarixSearchSession
        val isLoggedIn = param.isLoggedIn
        // The lock makes the read, the update and the reset of the session happen as one step; the
        // first report, where previous is null, only records the state.
        synchronized(session) {
            val previous = session.lastIsLoggedIn
            session.lastIsLoggedIn = isLoggedIn
            // A changed login state invalidates the session's cached state.
            if (previous != null && previous != isLoggedIn) {
                session.cache.clear()
                session.pending.clear()
                session.activeGeneration = ++session.generationCounter
            }
        }
        if (param.isLoggedIn) {
            // The sync is launched without waiting for it, so doWork returns before the pull and
            // the drain finish.
            param.callerScope.launch { brirarixSyncRepository.pullThenDrain() }
            return
        }
        if (!brirarixSyncRepository.isSyncAllowed()) {
            Logger3.Forest.w("HandleBrirarixAuthChangeUseCase: no account but sign-out not confirmed, outbox kept")
        }
    }
}
