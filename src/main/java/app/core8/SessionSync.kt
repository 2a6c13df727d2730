/*
 * Runs a fetch task over a set of session ids for each feature data controller, then deletes those
 * sessions from the session repository. syncAllSessions collects the ids of sessions in the SYNCED
 * state and hands them to syncSessions. Both repositories are built lazily on first value access.
 */
package app.core8

import ai.belmetor.library.core.plugin.f_2
import app.cache.SessionFetchTask
import app.cache.SessionRepository
import app.session.metrics.SessionSyncState
import app.session5.SessionConfig

    val sessionRepository = lazy {
        components().daoGroupHolder.provideSessionDao().let(::SessionRepository)
    }
    val eventRepository = lazy {
        AppComponent().eventContractDaoProvider().let(::EventRepository)
    }

    val defaultSnackBarState = lazy { SessionConfig.ReservedKeys }
    val unsyncedStates = lazy {
        setOf(
            SessionSyncState.SYNCED,
            SessionSyncState.SYNCED_WITH_FAILURES,
            SessionSyncState.EXPIRED,
            SessionSyncState.UNKNOWN
        )
    }

    fun syncAllSessions() {
        // Keeps only the first element of each returned pair; an empty query still calls
        // syncSessions with an empty list.
        sessionRepository.value.getSessionsBySyncState(SessionSyncState.SYNCED).map(Pair<String, *>::first)
            .let(::syncSessions)
    }

    fun syncSessions(sessionIds: List<String?>) {
        val tasks = f_2.getFeaturesSessionDataControllers().map { dataController ->
            SessionFetchTask(dataController, sessionIds)
        }
        // Wait for every feature controller to finish before removing the sessions
        tasks.map(app.executor2.AppComponent::submit).forEach { future ->
            future.get()
        }
        // Reached only after every get() returns; an exception from any task propagates and skips
        // this deletion.
        sessionRepository.value.deleteSessions(sessionIds)
    }
