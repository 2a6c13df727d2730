/*
 * Writes one podcast on the given connection through the owner's adapters: mode 0 uses
 * insertIgnoreAdapter, and any other value uses insertAdapter.
 */
package app.audio.track

import app.content.cache.PodcastsEntity
import androidx.sqlite.SQLiteConnection as SqlConnection

class PodcastWriter(
    val owner: PodcastDao2,
    val podcast: PodcastsEntity,
    val mode: Int
) : Function1<SqlConnection, Unit> {

    override fun invoke(_connection: SqlConnection) {
        when (mode) {
            0 -> owner.insertIgnoreAdapter.insert(_connection, podcast)
            else -> owner.insertAdapter.insert(_connection, podcast)
        }
    }
}
