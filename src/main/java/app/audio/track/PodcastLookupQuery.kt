/*
 * Loads at most one podcasts row into a PodcastsEntity, looking it up either by id or by slug on a
 * connection the caller supplies. The object is a function from SqlConnection to a nullable
 * entity, so the caller decides when and on which connection it runs, and invoke picks the lookup
 * from mode. Both lookups prepare one parameterised statement and resolve every column index by
 * name. They then read the first row if there is one, convert the nullable, date and list columns,
 * and close the statement before returning.
 */
package app.audio.track

import app.content.cache.PodcastsEntity
import app.date.DateConverter
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.util2.CursorUtil
import java.util.Date

/**
 * Holds the lookup key, the object that supplies the date and list converters, and the mode; all
 * three are fixed at construction, so one instance always runs the same query with the same key.
 */
class PodcastLookupQuery(
    val key: String,
    val converters: PodcastDao2,
    val mode: Int // 0 = by id, otherwise by slug
) : Function1<SqlConnection, PodcastsEntity?> {

    override fun invoke(_connection: SqlConnection): PodcastsEntity? {
        // Only exactly 0 selects the id lookup; 1, 2, -1 or any other value falls through to the
        // slug lookup, with key bound as the slug.
        return when (mode) {
            0 -> findById(_connection, key)
            else -> findBySlug(_connection, key)
        }
    }

    /**
     * Returns null when no row has this id and otherwise maps the matching row. The row mapping is
     * repeated in findBySlug, so a column added to PodcastsEntity must be read in both places.
     */
    private fun findById(_connection: SqlConnection, id: String): PodcastsEntity? {
        // The id is bound as a parameter, not concatenated into the SQL, so quotes or other SQL
        // characters in it are matched literally.
        val _stmt = _connection.prepare("SELECT * FROM podcasts WHERE id = ?")
        try {
            // Parameter indexes are 1-based, so the single placeholder is bound at index 1.
            var _argIndex = 1
            _stmt.bindText(_argIndex, id)
            // Indexes are looked up by column name because the query selects *, so the reading
            // code does not depend on the table's column order; all lookups happen once, before
            // step.
            val _columnIndexOfId = CursorUtil.columnIndexOf(_stmt, "id")
            val _columnIndexOfTegID = CursorUtil.columnIndexOf(_stmt, "tegID")
            val _columnIndexOfTitle = CursorUtil.columnIndexOf(_stmt, "title")
            val _columnIndexOfShortDescription = CursorUtil.columnIndexOf(_stmt, "shortDescription")
            val _columnIndexOfDescription = CursorUtil.columnIndexOf(_stmt, "description")
            val _columnIndexOfCoverUrl = CursorUtil.columnIndexOf(_stmt, "coverUrl")
            val _columnIndexOfDatePublished = CursorUtil.columnIndexOf(_stmt, "datePublished")
            val _columnIndexOfCategory = CursorUtil.columnIndexOf(_stmt, "category")
            val _columnIndexOfPodcastType = CursorUtil.columnIndexOf(_stmt, "podcastType")
            val _columnIndexOfCadence = CursorUtil.columnIndexOf(_stmt, "cadence")
            val _columnIndexOfSlug = CursorUtil.columnIndexOf(_stmt, "slug")
            val _columnIndexOfSeasonCount = CursorUtil.columnIndexOf(_stmt, "season_count")
            val _columnIndexOfAvailableSeasons = CursorUtil.columnIndexOf(_stmt, "available_seasons")
            val _columnIndexOfBackgroundColorDark = CursorUtil.columnIndexOf(_stmt, "background_color_dark")
            val _columnIndexOfBackgroundColorLight = CursorUtil.columnIndexOf(_stmt, "background_color_light")
            val _columnIndexOfBackgroundColorDarkSecondary = CursorUtil.columnIndexOf(_stmt, "background_color_dark_secondary")
            val _columnIndexOfBackgroundColorLightSecondary = CursorUtil.columnIndexOf(_stmt, "background_color_light_secondary")
            val _columnIndexOfShowBrand = CursorUtil.columnIndexOf(_stmt, "show_brand")
            val _columnIndexOfUpdatedAt = CursorUtil.columnIndexOf(_stmt, "updated_at")
            // Stays null unless step finds a row, and that null is the value returned for an
            // unknown id.
            var _result: PodcastsEntity? = null

            // step is called once: the first matching row is read and any further rows are left
            // unread.
            if (_stmt.step()) {
                // These text columns are read without a null check, unlike cadence, slug and the
                // colour columns below, so the entity treats them as always present.
                val _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTegID = _stmt.getText(_columnIndexOfTegID)
                val _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
                val _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                val _tmpDatePublished: Date?
                val _tmp: Long? = if (_stmt.isNull(_columnIndexOfDatePublished)) null else _stmt.getLong(_columnIndexOfDatePublished)
                converters.getPodcastConverters().javaClass
                // The raw value reaches DateConverter.toDate as null when datePublished is SQL
                // NULL, so a missing date is passed on as null rather than as a number.
                _tmpDatePublished = DateConverter.toDate(_tmp)
                val _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                val _tmpPodcastType = _stmt.getText(_columnIndexOfPodcastType)
                val _tmpCadence: String? = if (_stmt.isNull(_columnIndexOfCadence)) null else _stmt.getText(_columnIndexOfCadence)
                val _tmpSlug: String? = if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug)
                // season_count is read as a long and narrowed with toInt, which keeps only the low
                // 32 bits: a stored 4294967297 becomes 1.
                val _tmpSeasonCount = _stmt.getLong(_columnIndexOfSeasonCount).toInt()
                val _tmpAvailableSeasons: List<Int>?
                val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfAvailableSeasons)) null else _stmt.getText(_columnIndexOfAvailableSeasons)
                val _converter = converters.getJsonConverters()
                // A NULL available_seasons stays null in the entity rather than becoming an empty
                // list; only non-null text is handed to the parser.
                if (_tmp_1 != null) {
                    val value = _converter.adapter.fromJson(_tmp_1)
                    // The cast is unchecked because of generic erasure: a parsed value that is not
                    // a List throws ClassCastException here, while a list holding non-Int elements
                    // passes and fails only where an element is later used as an Int.
                    _tmpAvailableSeasons = value as List<Int>
                } else {
                    _converter.javaClass
                    _tmpAvailableSeasons = null
                }
                val _tmpBackgroundColorDark: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorDark)) null else _stmt.getText(_columnIndexOfBackgroundColorDark)
                val _tmpBackgroundColorLight: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorLight)) null else _stmt.getText(_columnIndexOfBackgroundColorLight)
                val _tmpBackgroundColorDarkSecondary: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorDarkSecondary)) null else _stmt.getText(_columnIndexOfBackgroundColorDarkSecondary)
                val _tmpBackgroundColorLightSecondary: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorLightSecondary)) null else _stmt.getText(_columnIndexOfBackgroundColorLightSecondary)
                val _tmpShowBrand: String? = if (_stmt.isNull(_columnIndexOfShowBrand)) null else _stmt.getText(_columnIndexOfShowBrand)
                // updated_at, like season_count, has no null check and is passed through as a raw
                // long.
                val _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)

                // Arguments are positional, so their order must match the PodcastsEntity
                // constructor exactly; swapping two String columns here would still compile and
                // would mix up the fields.
                _result = PodcastsEntity(
                    _tmpId,
                    _tmpTegID,
                    _tmpTitle,
                    _tmpShortDescription,
                    _tmpDescription,
                    _tmpCoverUrl,
                    _tmpDatePublished,
                    _tmpCategory,
                    _tmpPodcastType,
                    _tmpCadence,
                    _tmpSlug,
                    _tmpSeasonCount,
                    _tmpAvailableSeasons,
                    _tmpBackgroundColorDark,
                    _tmpBackgroundColorLight,
                    _tmpBackgroundColorDarkSecondary,
                    _tmpBackgroundColorLightSecondary,
                    _tmpShowBrand,
                    _tmpUpdatedAt
                )
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // on success, when there is no match, and when reading or parsing throws.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same mapping as findById but filters on slug; with no ORDER BY, if several rows
     * share a slug the one returned is whichever row SQLite yields first.
     */
    private fun findBySlug(_connection: SqlConnection, slug: String): PodcastsEntity? {
        val _stmt = _connection.prepare("SELECT * FROM podcasts WHERE slug = ?")
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, slug)
            val _columnIndexOfId = CursorUtil.columnIndexOf(_stmt, "id")
            val _columnIndexOfTegID = CursorUtil.columnIndexOf(_stmt, "tegID")
            val _columnIndexOfTitle = CursorUtil.columnIndexOf(_stmt, "title")
            val _columnIndexOfShortDescription = CursorUtil.columnIndexOf(_stmt, "shortDescription")
            val _columnIndexOfDescription = CursorUtil.columnIndexOf(_stmt, "description")
            val _columnIndexOfCoverUrl = CursorUtil.columnIndexOf(_stmt, "coverUrl")
            val _columnIndexOfDatePublished = CursorUtil.columnIndexOf(_stmt, "datePublished")
            val _columnIndexOfCategory = CursorUtil.columnIndexOf(_stmt, "category")
            val _columnIndexOfPodcastType = CursorUtil.columnIndexOf(_stmt, "podcastType")
            val _columnIndexOfCadence = CursorUtil.columnIndexOf(_stmt, "cadence")
            val _columnIndexOfSlug = CursorUtil.columnIndexOf(_stmt, "slug")
            val _columnIndexOfSeasonCount = CursorUtil.columnIndexOf(_stmt, "season_count")
            val _columnIndexOfAvailableSeasons = CursorUtil.columnIndexOf(_stmt, "available_seasons")
            val _columnIndexOfBackgroundColorDark = CursorUtil.columnIndexOf(_stmt, "background_color_dark")
            val _columnIndexOfBackgroundColorLight = CursorUtil.columnIndexOf(_stmt, "background_color_light")
            val _columnIndexOfBackgroundColorDarkSecondary = CursorUtil.columnIndexOf(_stmt, "background_color_dark_secondary")
            val _columnIndexOfBackgroundColorLightSecondary = CursorUtil.columnIndexOf(_stmt, "background_color_light_secondary")
            val _columnIndexOfShowBrand = CursorUtil.columnIndexOf(_stmt, "show_brand")
            val _columnIndexOfUpdatedAt = CursorUtil.columnIndexOf(_stmt, "updated_at")
            var _result: PodcastsEntity? = null

            // As in findById, only the first row is read, and null is returned when no podcast has
            // this slug.
            if (_stmt.step()) {
                val _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTegID = _stmt.getText(_columnIndexOfTegID)
                val _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
                val _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                val _tmpDatePublished: Date?
                val _tmp: Long? = if (_stmt.isNull(_columnIndexOfDatePublished)) null else _stmt.getLong(_columnIndexOfDatePublished)
                converters.getPodcastConverters().javaClass
                _tmpDatePublished = DateConverter.toDate(_tmp)
                val _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                val _tmpPodcastType = _stmt.getText(_columnIndexOfPodcastType)
                val _tmpCadence: String? = if (_stmt.isNull(_columnIndexOfCadence)) null else _stmt.getText(_columnIndexOfCadence)
                val _tmpSlug: String? = if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug)
                val _tmpSeasonCount = _stmt.getLong(_columnIndexOfSeasonCount).toInt()
                val _tmpAvailableSeasons: List<Int>?
                val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfAvailableSeasons)) null else _stmt.getText(_columnIndexOfAvailableSeasons)
                val _converter = converters.getJsonConverters()
                if (_tmp_1 != null) {
                    val value = _converter.adapter.fromJson(_tmp_1)
                    _tmpAvailableSeasons = value as List<Int>
                } else {
                    _converter.javaClass
                    _tmpAvailableSeasons = null
                }
                val _tmpBackgroundColorDark: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorDark)) null else _stmt.getText(_columnIndexOfBackgroundColorDark)
                val _tmpBackgroundColorLight: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorLight)) null else _stmt.getText(_columnIndexOfBackgroundColorLight)
                val _tmpBackgroundColorDarkSecondary: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorDarkSecondary)) null else _stmt.getText(_columnIndexOfBackgroundColorDarkSecondary)
                val _tmpBackgroundColorLightSecondary: String? = if (_stmt.isNull(_columnIndexOfBackgroundColorLightSecondary)) null else _stmt.getText(_columnIndexOfBackgroundColorLightSecondary)
                val _tmpShowBrand: String? = if (_stmt.isNull(_columnIndexOfShowBrand)) null else _stmt.getText(_columnIndexOfShowBrand)
                val _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)

                _result = PodcastsEntity(
                    _tmpId,
                    _tmpTegID,
                    _tmpTitle,
                    _tmpShortDescription,
                    _tmpDescription,
                    _tmpCoverUrl,
                    _tmpDatePublished,
                    _tmpCategory,
                    _tmpPodcastType,
                    _tmpCadence,
                    _tmpSlug,
                    _tmpSeasonCount,
                    _tmpAvailableSeasons,
                    _tmpBackgroundColorDark,
                    _tmpBackgroundColorLight,
                    _tmpBackgroundColorDarkSecondary,
                    _tmpBackgroundColorLightSecondary,
                    _tmpShowBrand,
                    _tmpUpdatedAt
                )
            }
            return _result
        } finally {
            // Closing here releases the prepared statement whether the lookup returned a row,
            // returned null or threw.
            _stmt.close()
        }
    }
}
