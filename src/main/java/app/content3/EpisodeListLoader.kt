/*
 * Runs a prepared query against a SQLite connection and turns every result row into a
 * PodcastEpisodeEntity, returning the rows as a list. The SQL text and its arguments both come
 * from the query object and are applied before any row is read. Column positions are found by name
 * once per call, then each row is stepped through in turn, reading text, nullable text, integer
 * flags and counts. Text-encoded audio and image columns become objects through
 * converters.episodeDao. The class is itself a function of a connection, so it can be passed
 * wherever a (SqlConnection) -> Any is expected, and the caller has to cast the Any result back to
 * a list.
 */
package app.content3

import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import app.db.entity.PodcastEpisodeEntity
import app.coroutines10.ChangeObserver
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.room.util.getColumnIndex

/**
 * operation only chooses between case 0 and the else branch, and both branches produce the same
 * kind of list.
 */
class EpisodeListLoader(val query: ChangeObserver, val converters: EpisodeDao, val operation: Int) : (SqlConnection) -> Any {
    /**
     * The result is a MutableList<PodcastEpisodeEntity> typed as Any; a query that matches no rows
     * gives an empty list, not null.
     */
    override fun invoke(db: SqlConnection): Any {
        // Parameters are bound through query.bindArgs before the first step, so the placeholders
        // in query.sql must line up with what bindArgs supplies.
        val satement = db.prepare(query.sql)
        query.bindArgs(satement)
        // use closes the statement when the block ends, including on the return from either branch
        // or on an exception thrown while reading rows.
        satement.use { statement ->
            when(operation) {
                // Case 0 and the else branch read the same columns into the same entity, so a
                // schema change has to be applied to both.
                0 -> {
                    // Indices are looked up by column name once, before the loop, so the mapping
                    // does not depend on the column order of the SELECT and each row then reads by
                    // position.
                    val _columnIndexOfId = getColumnIndex(statement, "id")
                    val _columnIndexOfTegId = getColumnIndex(statement, "teg_id")
                    val _columnIndexOfTitle = getColumnIndex(statement, "title")
                    val _columnIndexOfEpisodeType = getColumnIndex(statement, "episode_type")
                    val _columnIndexOfEpisodeUrl = getColumnIndex(statement, "episode_url")
                    val _columnIndexOfDatePublished = getColumnIndex(statement, "date_published")
                    val _columnIndexOfDateFirstPublished = getColumnIndex(statement, "date_first_published")
                    val _columnIndexOfDateRevised = getColumnIndex(statement, "date_revised")
                    val _columnIndexOfDateModified = getColumnIndex(statement, "date_modified")
                    val _columnIndexOfAudioId = getColumnIndex(statement, "audio_id")
                    val _columnIndexOfAudio = getColumnIndex(statement, "audio")
                    val _columnIndexOfImage = getColumnIndex(statement, "image")
                    // The podcast id comes from a column named initialPodcastId rather than a
                    // snake_case name like the others, so renaming that column means changing this
                    // string in both branches.
                    val _columnIndexOfPodcastId = getColumnIndex(statement, "initialPodcastId")
                    val _columnIndexOfRead = getColumnIndex(statement, "read")
                    val _columnIndexOfListened = getColumnIndex(statement, "listened")
                    val _columnIndexOfSeason = getColumnIndex(statement, "season")
                    val _columnIndexOfEpisodeNo = getColumnIndex(statement, "episode_no")
                    val _columnIndexOfIsPremiumPodcast = getColumnIndex(statement, "is_premium_podcast")
                    val _columnIndexOfMediaType = getColumnIndex(statement, "media_type")
                    val _columnIndexOfDescription = getColumnIndex(statement, "description")
                    val _columnIndexOfTeaserImage = getColumnIndex(statement, "teaser_image")
                    val _columnIndexOfUpdatedAt = getColumnIndex(statement, "updated_at")
                    // Rows are appended in the order step() returns them, so any ordering has to
                    // come from the SQL itself.
                    val _result = mutableListOf<PodcastEpisodeEntity>()
                    // step() returns false once the rows run out; on an empty result the loop body
                    // never runs and the empty list is returned.
                    while (statement.step()) {
                        val _item: PodcastEpisodeEntity
                        val _tmpId: String
                        // id, teg_id, title and episode_type are read without an isNull check and
                        // typed String, so the query has to yield a value in these columns for
                        // every row.
                        _tmpId = statement.getText(_columnIndexOfId)
                        val _tmpTegId: String
                        _tmpTegId = statement.getText(_columnIndexOfTegId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpEpisodeType: String
                        _tmpEpisodeType = statement.getText(_columnIndexOfEpisodeType)
                        val _tmpEpisodeUrl: String?
                        if (statement.isNull(_columnIndexOfEpisodeUrl)) {
                            _tmpEpisodeUrl = null
                        } else {
                            _tmpEpisodeUrl = statement.getText(_columnIndexOfEpisodeUrl)
                        }
                        // The four date columns are kept as text; no parsing or validation happens
                        // here.
                        val _tmpDatePublished: String
                        _tmpDatePublished = statement.getText(_columnIndexOfDatePublished)
                        val _tmpDateFirstPublished: String
                        _tmpDateFirstPublished = statement.getText(_columnIndexOfDateFirstPublished)
                        val _tmpDateRevised: String
                        _tmpDateRevised = statement.getText(_columnIndexOfDateRevised)
                        val _tmpDateModified: String
                        _tmpDateModified = statement.getText(_columnIndexOfDateModified)
                        val _tmpAudioId: String?
                        if (statement.isNull(_columnIndexOfAudioId)) {
                            _tmpAudioId = null
                        } else {
                            _tmpAudioId = statement.getText(_columnIndexOfAudioId)
                        }
                        val _tmpAudio: Audio?
                        val _tmp: String?
                        if (statement.isNull(_columnIndexOfAudio)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getText(_columnIndexOfAudio)
                        }
                        // The audio column holds text that converters.episodeDao.getAudio turns
                        // into an Audio; when the column is NULL the converter is not called and
                        // the field stays null.
                        _tmpAudio = _tmp?.let{ converters.episodeDao.getAudio(it) }
                        val _tmpImage: Image?
                        val _tmp_1: String?
                        if (statement.isNull(_columnIndexOfImage)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getText(_columnIndexOfImage)
                        }
                        // image and teaser_image are both decoded by getImage, so both columns
                        // have to hold the same text format.
                        _tmpImage = _tmp_1?.let{ converters.episodeDao.getImage(it) }
                        val _tmpPodcastId: String?
                        if (statement.isNull(_columnIndexOfPodcastId)) {
                            _tmpPodcastId = null
                        } else {
                            _tmpPodcastId = statement.getText(_columnIndexOfPodcastId)
                        }
                        val _tmpRead: Boolean
                        val _tmp_2: Int
                        // SQLite has no boolean type, so flags are read as integers and any
                        // nonzero value counts as true: 1 and 2 give true, 0 gives false.
                        _tmp_2 = statement.getLong(_columnIndexOfRead).toInt()
                        _tmpRead = _tmp_2 != 0
                        val _tmpListened: Boolean
                        val _tmp_3: Int
                        _tmp_3 = statement.getLong(_columnIndexOfListened).toInt()
                        _tmpListened = _tmp_3 != 0
                        val _tmpSeason: Int
                        // season and episode_no are narrowed from Long with toInt(), which keeps
                        // only the low 32 bits; a stored 4294967297 would come out as 1.
                        _tmpSeason = statement.getLong(_columnIndexOfSeason).toInt()
                        val _tmpEpisodeNo: Int
                        _tmpEpisodeNo = statement.getLong(_columnIndexOfEpisodeNo).toInt()
                        val _tmpIsPremiumPodcast: Boolean
                        val _tmp_4: Int
                        _tmp_4 = statement.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                        _tmpIsPremiumPodcast = _tmp_4 != 0
                        val _tmpMediaType: String?
                        if (statement.isNull(_columnIndexOfMediaType)) {
                            _tmpMediaType = null
                        } else {
                            _tmpMediaType = statement.getText(_columnIndexOfMediaType)
                        }
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                        val _tmpTeaserImage: Image?
                        val _tmp_5: String?
                        if (statement.isNull(_columnIndexOfTeaserImage)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_columnIndexOfTeaserImage)
                        }
                        _tmpTeaserImage = _tmp_5?.let{ converters.episodeDao.getImage(it) }
                        val _tmpUpdatedAt: Long
                        // updated_at stays a full Long, unlike the narrowed integer columns.
                        _tmpUpdatedAt = statement.getLong(_columnIndexOfUpdatedAt)
                        // Arguments are passed by position, so this order has to follow the
                        // PodcastEpisodeEntity constructor; swapping two String fields would still
                        // compile.
                        _item = PodcastEpisodeEntity(_tmpId,_tmpTegId,_tmpTitle,_tmpEpisodeType,_tmpEpisodeUrl,_tmpDatePublished,_tmpDateFirstPublished,_tmpDateRevised,_tmpDateModified,_tmpAudioId,_tmpAudio,_tmpImage,_tmpPodcastId,_tmpRead,_tmpListened,_tmpSeason,_tmpEpisodeNo,_tmpIsPremiumPodcast,_tmpMediaType,_tmpDescription,_tmpTeaserImage,_tmpUpdatedAt)
                        _result.add(_item)
                    }
                    // Returning here leaves invoke from inside use, which still closes the
                    // statement.
                    return _result
                }
                else -> {
                    // Any operation value other than 0, including negatives, lands in this branch.
                    val _columnIndexOfId = getColumnIndex(statement, "id")
                    val _columnIndexOfTegId = getColumnIndex(statement, "teg_id")
                    val _columnIndexOfTitle = getColumnIndex(statement, "title")
                    val _columnIndexOfEpisodeType = getColumnIndex(statement, "episode_type")
                    val _columnIndexOfEpisodeUrl = getColumnIndex(statement, "episode_url")
                    val _columnIndexOfDatePublished = getColumnIndex(statement, "date_published")
                    val _columnIndexOfDateFirstPublished = getColumnIndex(statement, "date_first_published")
                    val _columnIndexOfDateRevised = getColumnIndex(statement, "date_revised")
                    val _columnIndexOfDateModified = getColumnIndex(statement, "date_modified")
                    val _columnIndexOfAudioId = getColumnIndex(statement, "audio_id")
                    val _columnIndexOfAudio = getColumnIndex(statement, "audio")
                    val _columnIndexOfImage = getColumnIndex(statement, "image")
                    val _columnIndexOfPodcastId = getColumnIndex(statement, "initialPodcastId")
                    val _columnIndexOfRead = getColumnIndex(statement, "read")
                    val _columnIndexOfListened = getColumnIndex(statement, "listened")
                    val _columnIndexOfSeason = getColumnIndex(statement, "season")
                    val _columnIndexOfEpisodeNo = getColumnIndex(statement, "episode_no")
                    val _columnIndexOfIsPremiumPodcast = getColumnIndex(statement, "is_premium_podcast")
                    val _columnIndexOfMediaType = getColumnIndex(statement, "media_type")
                    val _columnIndexOfDescription = getColumnIndex(statement, "description")
                    val _columnIndexOfTeaserImage = getColumnIndex(statement, "teaser_image")
                    val _columnIndexOfUpdatedAt = getColumnIndex(statement, "updated_at")
                    val _result = mutableListOf<PodcastEpisodeEntity>()
                    while (statement.step()) {
                        val _item: PodcastEpisodeEntity
                        val _tmpId: String
                        _tmpId = statement.getText(_columnIndexOfId)
                        val _tmpTegId: String
                        _tmpTegId = statement.getText(_columnIndexOfTegId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpEpisodeType: String
                        _tmpEpisodeType = statement.getText(_columnIndexOfEpisodeType)
                        val _tmpEpisodeUrl: String?
                        if (statement.isNull(_columnIndexOfEpisodeUrl)) {
                            _tmpEpisodeUrl = null
                        } else {
                            _tmpEpisodeUrl = statement.getText(_columnIndexOfEpisodeUrl)
                        }
                        val _tmpDatePublished: String
                        _tmpDatePublished = statement.getText(_columnIndexOfDatePublished)
                        val _tmpDateFirstPublished: String
                        _tmpDateFirstPublished = statement.getText(_columnIndexOfDateFirstPublished)
                        val _tmpDateRevised: String
                        _tmpDateRevised = statement.getText(_columnIndexOfDateRevised)
                        val _tmpDateModified: String
                        _tmpDateModified = statement.getText(_columnIndexOfDateModified)
                        val _tmpAudioId: String?
                        if (statement.isNull(_columnIndexOfAudioId)) {
                            _tmpAudioId = null
                        } else {
                            _tmpAudioId = statement.getText(_columnIndexOfAudioId)
                        }
                        val _tmpAudio: Audio?
                        val _tmp: String?
                        if (statement.isNull(_columnIndexOfAudio)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getText(_columnIndexOfAudio)
                        }
                        _tmpAudio = _tmp?.let{ converters.episodeDao.getAudio(it) }
                        val _tmpImage: Image?
                        val _tmp_1: String?
                        if (statement.isNull(_columnIndexOfImage)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getText(_columnIndexOfImage)
                        }
                        _tmpImage = _tmp_1?.let{ converters.episodeDao.getImage(it) }
                        val _tmpPodcastId: String?
                        if (statement.isNull(_columnIndexOfPodcastId)) {
                            _tmpPodcastId = null
                        } else {
                            _tmpPodcastId = statement.getText(_columnIndexOfPodcastId)
                        }
                        val _tmpRead: Boolean
                        val _tmp_2: Int
                        // read, listened, season, episode_no and is_premium_podcast skip the
                        // isNull check used for the nullable columns, so the query has to fill
                        // them for every row.
                        _tmp_2 = statement.getLong(_columnIndexOfRead).toInt()
                        _tmpRead = _tmp_2 != 0
                        val _tmpListened: Boolean
                        val _tmp_3: Int
                        _tmp_3 = statement.getLong(_columnIndexOfListened).toInt()
                        _tmpListened = _tmp_3 != 0
                        val _tmpSeason: Int
                        _tmpSeason = statement.getLong(_columnIndexOfSeason).toInt()
                        val _tmpEpisodeNo: Int
                        _tmpEpisodeNo = statement.getLong(_columnIndexOfEpisodeNo).toInt()
                        val _tmpIsPremiumPodcast: Boolean
                        val _tmp_4: Int
                        _tmp_4 = statement.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                        _tmpIsPremiumPodcast = _tmp_4 != 0
                        val _tmpMediaType: String?
                        if (statement.isNull(_columnIndexOfMediaType)) {
                            _tmpMediaType = null
                        } else {
                            _tmpMediaType = statement.getText(_columnIndexOfMediaType)
                        }
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                        val _tmpTeaserImage: Image?
                        val _tmp_5: String?
                        if (statement.isNull(_columnIndexOfTeaserImage)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_columnIndexOfTeaserImage)
                        }
                        _tmpTeaserImage = _tmp_5?.let{ converters.episodeDao.getImage(it) }
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = statement.getLong(_columnIndexOfUpdatedAt)
                        _item = PodcastEpisodeEntity(_tmpId,_tmpTegId,_tmpTitle,_tmpEpisodeType,_tmpEpisodeUrl,_tmpDatePublished,_tmpDateFirstPublished,_tmpDateRevised,_tmpDateModified,_tmpAudioId,_tmpAudio,_tmpImage,_tmpPodcastId,_tmpRead,_tmpListened,_tmpSeason,_tmpEpisodeNo,_tmpIsPremiumPodcast,_tmpMediaType,_tmpDescription,_tmpTeaserImage,_tmpUpdatedAt)
                        _result.add(_item)
                    }
                    // The value has the same type as in case 0, so a caller cannot tell from the
                    // result which branch ran.
                    return _result
                }
            }
        }
    }
}
