/*
 * Inserts one podcast entity on a given SQLite connection, sending it through one of two database
 * helpers chosen by the kind number fixed at construction.
 */
package app.content3

import app.db.entity.PodcastsEntity
import androidx.sqlite.SQLiteConnection as SqlConnection

class ConnectionAction2 : Function1<SqlConnection, Unit> {
    val kind: Int
    val database: PodcastDatabase
    val entity: PodcastsEntity

    constructor(
        podcastDatabase: PodcastDatabase,
        podcastsEntity: PodcastsEntity,
        i: Int
    ) {
        this.kind = i
        this.database = podcastDatabase
        this.entity = podcastsEntity
    }

    override fun invoke(connection: SqlConnection) {
        // Kind 0 goes to podcastUpdates; every other value, negatives included, goes to
        // podcastQueries.
        when (this.kind) {
            0 -> this.database.podcastUpdates.insert(connection, this.entity)
            else -> this.database.podcastQueries.insert(connection, this.entity)
        }
    }
}
