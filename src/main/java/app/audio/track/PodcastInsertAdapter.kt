/*
 * Binds one podcast entity's nineteen fields into a prepared insert on the podcasts table. The
 * kind given at construction chooses between a replacing insert and an ignoring insert. The caller
 * first asks createQuery for the SQL text and prepares it, then calls bind with the entity before
 * executing. Parameter numbers 1 to 19 follow the column list in the SQL, so the two must change
 * together. The owning PodcastDao2 supplies the converters, including the one that turns the
 * season list into JSON text.
 */
package app.audio.track

import androidx.room.EntityInsertAdapter as DatabaseTransactionHelper
import app.content.cache.PodcastsEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * kind 0 selects INSERT OR REPLACE, and every other value selects INSERT OR IGNORE, for example
 * the 1 that PodcastDao2 passes for its second adapter.
 */
class PodcastInsertAdapter(private val owner: PodcastDao2, private val kind: Int) : DatabaseTransactionHelper<Any?>() {

    /**
     * Only the SQL differs between kinds. With REPLACE, SQLite deletes the row that conflicts on a
     * unique key, such as an existing id, and writes the new one. With IGNORE, SQLite keeps the
     * existing row and skips the new one.
     */
    override fun createQuery() = when (kind) {
        0 -> INSERT_QUERY
        else -> INSERT_IGNORE_QUERY
    }

    override fun bind(stmt: SqlStatement, entity: Any?) {
        when (kind) {
            0 -> {
                // The cast throws for anything but a PodcastsEntity, and a null entity fails here
                // as well. Statement parameter indexes start at 1.
                val item = entity as PodcastsEntity
                // Fields bound directly are written as they are. The nullable fields below are
                // checked first, so a missing value becomes SQL NULL rather than a string.
                stmt.bindText(1, item.id)
                stmt.bindText(2, item.tegID)
                stmt.bindText(3, item.title)
                stmt.bindText(4, item.shortDescription)
                stmt.bindText(5, item.description)
                stmt.bindText(6, item.coverUrl)
                owner.getPodcastConverters()
                // datePublished is stored as the Long from its time property, and a missing date
                // binds NULL at position 7.
                val _tmpDatePublished: Long? = item.datePublished?.time
                if (_tmpDatePublished == null) {
                    stmt.bindNull(7)
                } else {
                    stmt.bindLong(7, _tmpDatePublished)
                }
                stmt.bindText(8, item.category)
                stmt.bindText(9, item.podcastType)
                val _tmpCadence: String? = item.cadence
                if (_tmpCadence == null) {
                    stmt.bindNull(10)
                } else {
                    stmt.bindText(10, _tmpCadence)
                }
                val _tmpSlug: String? = item.slug
                if (_tmpSlug == null) {
                    stmt.bindNull(11)
                } else {
                    stmt.bindText(11, _tmpSlug)
                }
                // seasonCount widens to Long without loss, since every Int fits in a Long; for
                // example 3 is stored as 3.
                stmt.bindLong(12, item.seasonCount.toLong())
                val _jsonConverters = owner.getJsonConverters()
                // A non-null availableSeasons list is serialised into one JSON string by the
                // owner's converter adapter and stored in a single text column. A null list stores
                // NULL rather than an empty JSON array, so readers of the column must handle both.
                val _tmpAvailableSeasons: String? = item.availableSeasons?.let { _jsonConverters.adapter.toJson(it) }
                if (_tmpAvailableSeasons == null) {
                    stmt.bindNull(13)
                } else {
                    stmt.bindText(13, _tmpAvailableSeasons)
                }
                val _tmpBackgroundColorDark: String? = item.backgroundColorDark
                if (_tmpBackgroundColorDark == null) {
                    stmt.bindNull(14)
                } else {
                    stmt.bindText(14, _tmpBackgroundColorDark)
                }
                val _tmpBackgroundColorLight: String? = item.backgroundColorLight
                if (_tmpBackgroundColorLight == null) {
                    stmt.bindNull(15)
                } else {
                    stmt.bindText(15, _tmpBackgroundColorLight)
                }
                val _tmpBackgroundColorDarkSecondary: String? = item.backgroundColorDarkSecondary
                if (_tmpBackgroundColorDarkSecondary == null) {
                    stmt.bindNull(16)
                } else {
                    stmt.bindText(16, _tmpBackgroundColorDarkSecondary)
                }
                val _tmpBackgroundColorLightSecondary: String? = item.backgroundColorLightSecondary
                if (_tmpBackgroundColorLightSecondary == null) {
                    stmt.bindNull(17)
                } else {
                    stmt.bindText(17, _tmpBackgroundColorLightSecondary)
                }
                val _tmpShowBrand: String? = item.showBrand
                if (_tmpShowBrand == null) {
                    stmt.bindNull(18)
                } else {
                    stmt.bindText(18, _tmpShowBrand)
                }
                // updatedAt is bound last, at position 19, matching the final `updated_at` column.
                stmt.bindLong(19, item.updatedAt)
            }

            else -> {
                // This branch binds exactly the same values at the same positions as kind 0, so
                // only the SQL chosen by createQuery differs.
                val item = entity as PodcastsEntity
                stmt.bindText(1, item.id)
                stmt.bindText(2, item.tegID)
                stmt.bindText(3, item.title)
                stmt.bindText(4, item.shortDescription)
                stmt.bindText(5, item.description)
                stmt.bindText(6, item.coverUrl)
                owner.getPodcastConverters()
                val _tmpDatePublished: Long? = item.datePublished?.time
                if (_tmpDatePublished == null) {
                    stmt.bindNull(7)
                } else {
                    stmt.bindLong(7, _tmpDatePublished)
                }
                stmt.bindText(8, item.category)
                stmt.bindText(9, item.podcastType)
                val _tmpCadence: String? = item.cadence
                if (_tmpCadence == null) {
                    stmt.bindNull(10)
                } else {
                    stmt.bindText(10, _tmpCadence)
                }
                val _tmpSlug: String? = item.slug
                if (_tmpSlug == null) {
                    stmt.bindNull(11)
                } else {
                    stmt.bindText(11, _tmpSlug)
                }
                stmt.bindLong(12, item.seasonCount.toLong())
                val _jsonConverters = owner.getJsonConverters()
                val _tmpAvailableSeasons: String? =
                    item.availableSeasons?.let { _jsonConverters.adapter.toJson(it) }
                if (_tmpAvailableSeasons == null) {
                    stmt.bindNull(13)
                } else {
                    stmt.bindText(13, _tmpAvailableSeasons)
                }
                val _tmpBackgroundColorDark: String? = item.backgroundColorDark
                if (_tmpBackgroundColorDark == null) {
                    stmt.bindNull(14)
                } else {
                    stmt.bindText(14, _tmpBackgroundColorDark)
                }
                val _tmpBackgroundColorLight: String? = item.backgroundColorLight
                if (_tmpBackgroundColorLight == null) {
                    stmt.bindNull(15)
                } else {
                    stmt.bindText(15, _tmpBackgroundColorLight)
                }
                val _tmpBackgroundColorDarkSecondary: String? = item.backgroundColorDarkSecondary
                if (_tmpBackgroundColorDarkSecondary == null) {
                    stmt.bindNull(16)
                } else {
                    stmt.bindText(16, _tmpBackgroundColorDarkSecondary)
                }
                val _tmpBackgroundColorLightSecondary: String? = item.backgroundColorLightSecondary
                if (_tmpBackgroundColorLightSecondary == null) {
                    stmt.bindNull(17)
                } else {
                    stmt.bindText(17, _tmpBackgroundColorLightSecondary)
                }
                val _tmpShowBrand: String? = item.showBrand
                if (_tmpShowBrand == null) {
                    stmt.bindNull(18)
                } else {
                    stmt.bindText(18, _tmpShowBrand)
                }
                stmt.bindLong(19, item.updatedAt)
            }
        }
    }

    companion object {
        /**
         * Both statements list the same nineteen columns in the same order, with nineteen
         * placeholders that bind fills by position.
         */
        private const val INSERT_QUERY =
            "INSERT OR REPLACE INTO `podcasts` (`id`,`tegID`,`title`,`shortDescription`,`description`,`coverUrl`,`datePublished`,`category`,`podcastType`,`cadence`,`slug`,`season_count`,`available_seasons`,`background_color_dark`,`background_color_light`,`background_color_dark_secondary`,`background_color_light_secondary`,`show_brand`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        private const val INSERT_IGNORE_QUERY =
            "INSERT OR IGNORE INTO `podcasts` (`id`,`tegID`,`title`,`shortDescription`,`description`,`coverUrl`,`datePublished`,`category`,`podcastType`,`cadence`,`slug`,`season_count`,`available_seasons`,`background_color_dark`,`background_color_light`,`background_color_dark_secondary`,`background_color_light_secondary`,`show_brand`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
