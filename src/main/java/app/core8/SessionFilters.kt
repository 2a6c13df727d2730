package app.core8

import app.session.metrics.SessionSyncState

object SessionFilters {
    // Can empty the list when fewer sessions wait than the configured minimum and the
    // last sync lies within the sync interval.
    val pruneStale: SessionFilter = SessionFilter(0)

    // Keeps offline sessions whose lazy data every provider reports ready, plus sessions
    // ready for sync.
    val offlineOnly: SessionFilter = SessionFilter(1)

    // Returns the list unchanged.
    val passthrough: SessionFilter = SessionFilter(2)

    // Applies offlineOnly, then checks the result against the configured filter and pruneStale.
    val syncedOnly: SessionFilter = SessionFilter(3)

    /**
     * Keeps input order and duplicates. An empty list gives an empty result.
     */
    fun sessionIds(list: List<Pair<String, SessionSyncState>>): ArrayList<String> {
        val ids = ArrayList<String>(list.size)
        for (pair in list) {
            ids.add(pair.first)
        }
        return ids
    }
}
