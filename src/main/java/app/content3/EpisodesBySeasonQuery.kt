/*
 * Loads the episodes of one podcast season from SQLite and turns every row into a
 * PodcastEpisodeEntity. The class is itself a function of a connection, so it can be passed
 * wherever a (SqlConnection) -> List<PodcastEpisodeEntity> is expected. invoke picks one of two
 * SQL statements by kind, and both readers share the same row-mapping steps. Each reader prepares
 * its statement, binds podcastId to parameter 1 and season to parameter 2, and resolves every
 * column index by name once before stepping through the rows. Audio, image and teaser-image
 * columns hold text that mapper.converters() turns into model objects.
 */
package app.content3

import app.db.entity.PodcastEpisodeEntity
import app.sql.CursorUtil.getColumnIndex
import androidx.sqlite.SQLiteConnection as SqlConnection
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image

// kind 0 reads the season straight from the episodes table, any other kind in remote-key order
class EpisodesBySeasonQuery(
    val podcastId: String,
    val season: Int,
    val mapper: EntityConverters,
    val kind: Int,
) : (SqlConnection) -> List<PodcastEpisodeEntity> {

    /**
     * Any kind other than 0, for example 1 or -1, goes to the remote-key query, and the podcastId
     * and season fields are passed through unchanged.
     */
    override fun invoke(connection: SqlConnection): List<PodcastEpisodeEntity> =
        when (kind) {
            0 -> storedEpisodesBySeason(connection, podcastId, season)
            else -> episodesBySeason(connection, podcastId, season)
        }

    /**
     * Rows come back in whatever order SQLite yields them, since the statement has no ORDER BY. An
     * unknown podcast or season gives an empty list, not null.
     */
    fun storedEpisodesBySeason(connection: SqlConnection, podcastId: String, season: Int): List<PodcastEpisodeEntity> {
        val sql = "SELECT * FROM episodes WHERE initialPodcastId = ? AND season=?"
        val stmt = connection.prepare(sql)
        // use closes the prepared statement after the block, also when a getter or converter
        // throws, so the statement never stays open on the connection.
        return stmt.use { _stmt ->
            var _argIndex = 1
            // Parameters are numbered from 1 in the order of the question marks, so podcastId
            // fills initialPodcastId = ? and season fills season=?.
            _stmt.bindText(_argIndex, podcastId)
            _argIndex = 2
            // The Int season is widened for bindLong, so season 3 is bound as 3L.
            _stmt.bindLong(_argIndex, season.toLong())
            // Column positions are looked up by name once, before the loop, so the per-row reads
            // below do not depend on the order of the table's columns.
            val _columnIndexOfId = getColumnIndex(_stmt, "id")
            val _columnIndexOfTegId = getColumnIndex(_stmt, "teg_id")
            val _columnIndexOfTitle = getColumnIndex(_stmt, "title")
            val _columnIndexOfEpisodeType = getColumnIndex(_stmt, "episode_type")
            val _columnIndexOfEpisodeUrl = getColumnIndex(_stmt, "episode_url")
            val _columnIndexOfDatePublished = getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateFirstPublished = getColumnIndex(_stmt, "date_first_published")
            val _columnIndexOfDateRevised = getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfDateModified = getColumnIndex(_stmt, "date_modified")
            val _columnIndexOfAudioId = getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudio = getColumnIndex(_stmt, "audio")
            val _columnIndexOfImage = getColumnIndex(_stmt, "image")
            val _columnIndexOfInitialPodcastId = getColumnIndex(_stmt, "initialPodcastId")
            val _columnIndexOfRead = getColumnIndex(_stmt, "read")
            val _columnIndexOfListened = getColumnIndex(_stmt, "listened")
            val _columnIndexOfSeason = getColumnIndex(_stmt, "season")
            val _columnIndexOfEpisodeNo = getColumnIndex(_stmt, "episode_no")
            val _columnIndexOfIsPremiumPodcast = getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfMediaType = getColumnIndex(_stmt, "media_type")
            val _columnIndexOfDescription = getColumnIndex(_stmt, "description")
            val _columnIndexOfTeaserImage = getColumnIndex(_stmt, "teaser_image")
            val _columnIndexOfUpdatedAt = getColumnIndex(_stmt, "updated_at")
            val _result = mutableListOf<PodcastEpisodeEntity>()
            // step returns false after the last row, which ends the loop, and each true step
            // builds exactly one entity.
            while (_stmt.step()) {
                val _item: PodcastEpisodeEntity
                val _tmpId: String
                // Columns read with getText and no isNull check feed the entity's non-null
                // parameters. The nullable ones are checked with isNull first and yield null in
                // place of text.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTegId: String
                _tmpTegId = _stmt.getText(_columnIndexOfTegId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpEpisodeType: String
                _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
                val _tmpEpisodeUrl: String?
                if (_stmt.isNull(_columnIndexOfEpisodeUrl)) {
                    _tmpEpisodeUrl = null
                } else {
                    _tmpEpisodeUrl = _stmt.getText(_columnIndexOfEpisodeUrl)
                }
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateFirstPublished: String
                _tmpDateFirstPublished = _stmt.getText(_columnIndexOfDateFirstPublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpDateModified: String
                _tmpDateModified = _stmt.getText(_columnIndexOfDateModified)
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudio: String?
                if (_stmt.isNull(_columnIndexOfAudio)) {
                    _tmpAudio = null
                } else {
                    _tmpAudio = _stmt.getText(_columnIndexOfAudio)
                }
                // Audio is stored as text and converted only when present. A NULL column skips the
                // converter and puts null into the entity.
                val _tmpAudio_1: Audio?
                _tmpAudio_1 =
                    if (_tmpAudio == null) {
                        null
                    } else {
                        mapper.converters().toAudio(_tmpAudio)
                    }
                val _tmpImage: String?
                if (_stmt.isNull(_columnIndexOfImage)) {
                    _tmpImage = null
                } else {
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                }
                // The image column follows the same rule: NULL stays null, and text goes through
                // toImage.
                val _tmpImage_1: Image?
                _tmpImage_1 =
                    if (_tmpImage == null) {
                        null
                    } else {
                        mapper.converters().toImage(_tmpImage)
                    }
                val _tmpInitialPodcastId: String?
                if (_stmt.isNull(_columnIndexOfInitialPodcastId)) {
                    _tmpInitialPodcastId = null
                } else {
                    _tmpInitialPodcastId = _stmt.getText(_columnIndexOfInitialPodcastId)
                }
                // SQLite keeps the flag as an integer, and any non-zero value counts as true, so 0
                // gives false while 1 or 5 give true.
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpSeason: Int
                // Season and episode number are read as Long and narrowed with toInt, which keeps
                // only the low 32 bits. Values within Int range, such as 12, pass through
                // unchanged.
                _tmpSeason = _stmt.getLong(_columnIndexOfSeason).toInt()
                val _tmpEpisodeNo: Int
                _tmpEpisodeNo = _stmt.getLong(_columnIndexOfEpisodeNo).toInt()
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_2 != 0
                val _tmpMediaType: String?
                if (_stmt.isNull(_columnIndexOfMediaType)) {
                    _tmpMediaType = null
                } else {
                    _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
                }
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpTeaserImage: String?
                if (_stmt.isNull(_columnIndexOfTeaserImage)) {
                    _tmpTeaserImage = null
                } else {
                    _tmpTeaserImage = _stmt.getText(_columnIndexOfTeaserImage)
                }
                // The teaser image is parsed with toImage, the same converter as the main image
                // column, and stays null when the column is NULL.
                val _tmpTeaserImage_1: Image?
                _tmpTeaserImage_1 =
                    if (_tmpTeaserImage == null) {
                        null
                    } else {
                        mapper.converters().toImage(_tmpTeaserImage)
                    }
                val _tmpUpdatedAt: Long
                // updated_at is read as a raw Long with no conversion.
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                // Arguments are positional, so their order must match the PodcastEpisodeEntity
                // constructor. Swapping two String values, such as two of the date columns, would
                // still compile and silently mix them up.
                _item =
                    PodcastEpisodeEntity(
                        _tmpId,
                        _tmpTegId,
                        _tmpTitle,
                        _tmpEpisodeType,
                        _tmpEpisodeUrl,
                        _tmpDatePublished,
                        _tmpDateFirstPublished,
                        _tmpDateRevised,
                        _tmpDateModified,
                        _tmpAudioId,
                        _tmpAudio_1,
                        _tmpImage_1,
                        _tmpInitialPodcastId,
                        _tmpRead,
                        _tmpListened,
                        _tmpSeason,
                        _tmpEpisodeNo,
                        _tmpIsPremiumPodcast,
                        _tmpMediaType,
                        _tmpDescription,
                        _tmpTeaserImage_1,
                        _tmpUpdatedAt,
                    )
                _result.add(_item)
            }
            // The list is returned as built, with one entry for each row the statement produced.
            _result
        }
    }

    /**
     * Reads only episodes that have a remote-key row with is_seasonal = 1. An episode stored in
     * the episodes table without such a key is left out, unlike in storedEpisodesBySeason.
     */
    fun episodesBySeason(connection: SqlConnection, podcastId: String, season: Int): List<PodcastEpisodeEntity> {
        // SELECT * spans both joined tables, and id appears in each. The join condition makes both
        // copies equal, so whichever one getColumnIndex resolves holds the same episode id.
        // Results follow the ascending rowid of episode_remote_keys, not season or episode number.
        val sql = "SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC"
        val stmt = connection.prepare(sql)
        // As in storedEpisodesBySeason, use closes the statement whether the loop finishes or
        // throws.
        return stmt.use { _stmt ->
            var _argIndex = 1
            // The same two parameters are bound in the same order: podcastId for initialPodcastId
            // and season for season.
            _stmt.bindText(_argIndex, podcastId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, season.toLong())
            // Indexes are resolved by name against the joined result. is_seasonal and rowid serve
            // only the filter and the ordering and are not read into the entity.
            val _columnIndexOfId = getColumnIndex(_stmt, "id")
            val _columnIndexOfTegId = getColumnIndex(_stmt, "teg_id")
            val _columnIndexOfTitle = getColumnIndex(_stmt, "title")
            val _columnIndexOfEpisodeType = getColumnIndex(_stmt, "episode_type")
            val _columnIndexOfEpisodeUrl = getColumnIndex(_stmt, "episode_url")
            val _columnIndexOfDatePublished = getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateFirstPublished = getColumnIndex(_stmt, "date_first_published")
            val _columnIndexOfDateRevised = getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfDateModified = getColumnIndex(_stmt, "date_modified")
            val _columnIndexOfAudioId = getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudio = getColumnIndex(_stmt, "audio")
            val _columnIndexOfImage = getColumnIndex(_stmt, "image")
            val _columnIndexOfInitialPodcastId = getColumnIndex(_stmt, "initialPodcastId")
            val _columnIndexOfRead = getColumnIndex(_stmt, "read")
            val _columnIndexOfListened = getColumnIndex(_stmt, "listened")
            val _columnIndexOfSeason = getColumnIndex(_stmt, "season")
            val _columnIndexOfEpisodeNo = getColumnIndex(_stmt, "episode_no")
            val _columnIndexOfIsPremiumPodcast = getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfMediaType = getColumnIndex(_stmt, "media_type")
            val _columnIndexOfDescription = getColumnIndex(_stmt, "description")
            val _columnIndexOfTeaserImage = getColumnIndex(_stmt, "teaser_image")
            val _columnIndexOfUpdatedAt = getColumnIndex(_stmt, "updated_at")
            val _result = mutableListOf<PodcastEpisodeEntity>()
            // Row mapping from here on matches storedEpisodesBySeason step for step, so a change
            // to the entity's fields has to be made in both loops.
            while (_stmt.step()) {
                val _item: PodcastEpisodeEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTegId: String
                _tmpTegId = _stmt.getText(_columnIndexOfTegId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpEpisodeType: String
                _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
                val _tmpEpisodeUrl: String?
                if (_stmt.isNull(_columnIndexOfEpisodeUrl)) {
                    _tmpEpisodeUrl = null
                } else {
                    _tmpEpisodeUrl = _stmt.getText(_columnIndexOfEpisodeUrl)
                }
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateFirstPublished: String
                _tmpDateFirstPublished = _stmt.getText(_columnIndexOfDateFirstPublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpDateModified: String
                _tmpDateModified = _stmt.getText(_columnIndexOfDateModified)
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudio: String?
                if (_stmt.isNull(_columnIndexOfAudio)) {
                    _tmpAudio = null
                } else {
                    _tmpAudio = _stmt.getText(_columnIndexOfAudio)
                }
                val _tmpAudio_1: Audio?
                _tmpAudio_1 =
                    if (_tmpAudio == null) {
                        null
                    } else {
                        // toAudio runs only for non-NULL audio text, and mapper.converters() is
                        // called again for each converted column of each row.
                        mapper.converters().toAudio(_tmpAudio)
                    }
                val _tmpImage: String?
                if (_stmt.isNull(_columnIndexOfImage)) {
                    _tmpImage = null
                } else {
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                }
                val _tmpImage_1: Image?
                _tmpImage_1 =
                    if (_tmpImage == null) {
                        null
                    } else {
                        mapper.converters().toImage(_tmpImage)
                    }
                val _tmpInitialPodcastId: String?
                if (_stmt.isNull(_columnIndexOfInitialPodcastId)) {
                    _tmpInitialPodcastId = null
                } else {
                    _tmpInitialPodcastId = _stmt.getText(_columnIndexOfInitialPodcastId)
                }
                val _tmpRead: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfRead).toInt()
                // Booleans again follow the non-zero rule: a stored 0 is false and anything else
                // is true.
                _tmpRead = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpSeason: Int
                _tmpSeason = _stmt.getLong(_columnIndexOfSeason).toInt()
                val _tmpEpisodeNo: Int
                _tmpEpisodeNo = _stmt.getLong(_columnIndexOfEpisodeNo).toInt()
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_2 != 0
                val _tmpMediaType: String?
                if (_stmt.isNull(_columnIndexOfMediaType)) {
                    _tmpMediaType = null
                } else {
                    _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
                }
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpTeaserImage: String?
                if (_stmt.isNull(_columnIndexOfTeaserImage)) {
                    _tmpTeaserImage = null
                } else {
                    _tmpTeaserImage = _stmt.getText(_columnIndexOfTeaserImage)
                }
                val _tmpTeaserImage_1: Image?
                _tmpTeaserImage_1 =
                    if (_tmpTeaserImage == null) {
                        null
                    } else {
                        mapper.converters().toImage(_tmpTeaserImage)
                    }
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                // Positional arguments as in the first reader, so their order must stay in step
                // with the entity constructor.
                _item =
                    PodcastEpisodeEntity(
                        _tmpId,
                        _tmpTegId,
                        _tmpTitle,
                        _tmpEpisodeType,
                        _tmpEpisodeUrl,
                        _tmpDatePublished,
                        _tmpDateFirstPublished,
                        _tmpDateRevised,
                        _tmpDateModified,
                        _tmpAudioId,
                        _tmpAudio_1,
                        _tmpImage_1,
                        _tmpInitialPodcastId,
                        _tmpRead,
                        _tmpListened,
                        _tmpSeason,
                        _tmpEpisodeNo,
                        _tmpIsPremiumPodcast,
                        _tmpMediaType,
                        _tmpDescription,
                        _tmpTeaserImage_1,
                        _tmpUpdatedAt,
                    )
                _result.add(_item)
            }
            // An empty join result, such as a season with no seasonal remote keys, returns an
            // empty list.
            _result
        }
    }


}
