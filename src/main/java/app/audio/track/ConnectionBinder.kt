/*
 * Writes one fixed podcast episode through EpisodeDao on a connection given at invocation,
 * inserting it when mode is 0.
 */
package app.audio.track

import app.content.cache.PodcastEpisodeEntity
import sql.SqlConnection

class ConnectionBinder(
    val dao: EpisodeDao,
    val entity: PodcastEpisodeEntity,
    val mode: Int
) : Function1<SqlConnection, Any> {
    /**
     * Any non-zero mode updates, and the result is whatever the update call returns, while an
     * insert yields Unit.
     */
    override fun invoke(p1: SqlConnection): Any {
        return when (mode) {
            0 -> {
                dao.insertAdapter.insert(p1, entity)
                Unit
            }
            else -> dao.updateAdapter.update(p1, entity)
        }
    }
}
