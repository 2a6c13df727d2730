/*
 * Takes synced session ids and handles them in a fixed order: it moves them from ready-for-sync to
 * synced in the cache, passes them to syncSessions, then posts a SessionIdsEvent with the same
 * list on the contact channel.
 */
package app.core8

import app.channels.ChannelRegistry
import app.session.metrics.SessionSyncState
import app.session5.SessionConfig
import events.SessionIdsEvent
import kotlin.jvm.internal.Lambda
import sessioncache.CacheHolder
import sessioncache.CacheSettings

object SyncedIdsHandler : Lambda<Unit>(1), Function1<List<String>, Unit> {
    override fun invoke(list: List<String>) {
        val config = SessionConfig
        val repository = sessionRepository
        val value = sessionRepository.value as CacheHolder
        val synced = SessionSyncState.SYNCED
        (value as CacheSettings).updateSyncState(SessionSyncState.READY_FOR_SYNC, synced, list)
        syncSessions(list)
        val eventBus = ChannelRegistry.contactChannel
        eventBus.d1(SessionIdsEvent(list))
    }
}
