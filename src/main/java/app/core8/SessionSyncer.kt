/*
 * Fetches offline and ready-for-sync sessions from the CacheSettings store, runs them through the
 * caller's filter, and promotes only the offline survivors in a single updateSyncState call.
 */
package app.core8

import app.result.LazyFactory
import app.session.metrics.SessionSyncState
import sessioncache.CacheHolder
import sessioncache.CacheSettings

// Moves offline sessions that pass the batching filter to ready-for-sync.
object SessionSyncer : SessionSync {
    /**
     * Created by LazyFactory from SessionStoreProvider; both casts below expect the value to be a
     * CacheSettings.
     */
    val sessionStore = LazyFactory.create(SessionStoreProvider)

    override fun syncPending(batchingFilter: ListProcessor) {
        val store = sessionStore
        val value = store.value as CacheHolder
        val offline = SessionSyncState.OFFLINE
        val readyForSync = SessionSyncState.READY_FOR_SYNC
        val states = arrayOf(offline, readyForSync)
        val sessions = batchingFilter.process((value as CacheSettings).querySessions(states))
            ?.takeIf { it.isNotEmpty() } ?: return
        val offlineSessions = ArrayList<Pair<String, SessionSyncState>>()
        for (session in sessions) if (session.second == offline) offlineSessions.add(session)
        val offlineIds = ArrayList<String>(offlineSessions.size)
        for (pair in offlineSessions) offlineIds.add(pair.first)
        // Ready-for-sync pairs kept by the filter are left as they are. An empty filter result, or
        // no offline survivor, returns without writing.
        val ids = offlineIds.takeIf { it.isNotEmpty() } ?: return
        (store.value as CacheSettings).updateSyncState(offline, readyForSync, ids)
    }
}
