/*
 * Reads podcasts by id or by slug and inserts them while ignoring conflicts, handing each request
 * object to k4_2.E along with the database. It also lends its two lazily resolved converters to
 * PodcastInsertAdapter during binding.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.content.cache.PodcastsEntity
import app.date.DateConverter
import app.date.SeasonListConverter
import app.feed.storage.ServiceResolver
import com.google.android.gms.internal.measurement.k4_2

class PodcastDao2(private val database: RoomDatabase) {
    private val podcastConverters = lazy(
            ServiceResolver(
                database,
                15
            )
        )

    private val jsonConverters = lazy(ServiceResolver(database, 16))

    /**
     * Kind 0 binds with INSERT OR REPLACE, and kind 1 binds with INSERT OR IGNORE.
     */
    private val insertAdapter = PodcastInsertAdapter(this, 0)

    private val insertIgnoreAdapter = PodcastInsertAdapter(this, 1)

    fun getPodcastConverters() = podcastConverters.value as DateConverter

    fun getJsonConverters() = jsonConverters.value as SeasonListConverter

    fun findById(id: String): PodcastsEntity? {
        return k4_2.E(
            database,
            true,
            false,
            PodcastLookupQuery(id, this, 0)
        ) as PodcastsEntity?
    }

    /**
     * Makes the same call as findById but with lookup kind 1 instead of 0. A null result comes
     * back as null.
     */
    fun findBySlug(slug: String): PodcastsEntity? {
        return k4_2.E(
            database,
            true,
            false,
            PodcastLookupQuery(slug, this, 1)
        ) as PodcastsEntity?
    }

    fun insertIgnore(podcast: PodcastsEntity) {
        k4_2.E(
            database,
            false,
            true,
            PodcastWriter(
                this,
                podcast,
                1
            )
        )
    }
}
