/*
 * Reads podcasts by id or by slug and inserts them while ignoring conflicts, handing each request
 * object to k4_2.E along with the database. It also lends its two lazily resolved converters to
 * PodcastInsertAdapter during binding.
 */
package app.audio.track

import androidx.room.RoomDatabase
import app.content.cache.PodcastsEntity
import app.date.DateConverter
import app.json.adapters.IntegerListAdapter as SeasonListConverter
import androidx.room.util.performBlocking

class PodcastDao2(private val database: RoomDatabase) {
    private val podcastConverters = lazy {
            checkNotNull(
                database.getTypeConverter(DateConverter::class)
            )
        }

    private val jsonConverters = lazy { checkNotNull(database.getTypeConverter(SeasonListConverter::class)) }

    /**
     * Kind 0 binds with INSERT OR REPLACE, and kind 1 binds with INSERT OR IGNORE.
     */
    val insertAdapter = PodcastInsertAdapter(this, 0)

    val insertIgnoreAdapter = PodcastInsertAdapter(this, 1)

    fun getPodcastConverters() = podcastConverters.value as DateConverter

    fun getJsonConverters() = jsonConverters.value as SeasonListConverter

    fun findById(id: String): PodcastsEntity? {
        return performBlocking(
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
        return performBlocking(
            database,
            true,
            false,
            PodcastLookupQuery(slug, this, 1)
        ) as PodcastsEntity?
    }

    fun insertIgnore(podcast: PodcastsEntity) {
        performBlocking(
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
