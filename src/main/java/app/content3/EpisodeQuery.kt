/*
 * Reads podcast episode rows from a SQLite connection and maps each row into a
 * PodcastEpisodeEntity, using one of three queries chosen by queryKind. Kind 0 looks up one
 * episode by id and yields it or null. Kind 1 joins episode_remote_keys to episodes for a podcast
 * and yields a list in remote-key rowid order. Any other kind lists that podcast's episodes with
 * no ordering. The same string field is bound in every kind, and the serialized audio and image
 * columns are handed to parsers reached through mapper.getEpisodeDao().
 */
package app.content3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.PodcastEpisodeEntity


/**
 * Holds the bound parameter, the object whose getEpisodeDao() result parses the audio and image
 * columns, and the query selector. All three are read-only and nothing else is stored, so invoke
 * can be called any number of times on one instance; each call prepares its own statement.
 */
class EpisodeQuery(
    val episodeId: String,
    val mapper: EpisodeDao,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any?> {

    /**
     * The when expression makes the result type depend on queryKind: a PodcastEpisodeEntity or
     * null for 0, and a MutableList<PodcastEpisodeEntity> for every other value, all returned as
     * Any?. Callers must cast according to the kind they passed.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (queryKind) {
        0 -> {
            // Exact match on the id column, with a single placeholder.
            val _stmt = _connection.prepare("SELECT * FROM episodes WHERE id = ?")
            try {
                // SQLite parameter positions start at 1, so the episode id fills the only
                // placeholder.
                _stmt.bindText(1, episodeId)
                // Each column position is looked up by name once, before any row is stepped, so
                // the mapping does not depend on the order SELECT * returns. getColumnIndexOrThrow
                // throws if a name is absent, and the finally block still closes the statement.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTegId = getColumnIndexOrThrow(_stmt, "teg_id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEpisodeType = getColumnIndexOrThrow(_stmt, "episode_type")
                val _columnIndexOfEpisodeUrl = getColumnIndexOrThrow(_stmt, "episode_url")
                val _columnIndexOfDatePublished = getColumnIndexOrThrow(_stmt, "date_published")
                val _columnIndexOfDateFirstPublished = getColumnIndexOrThrow(_stmt, "date_first_published")
                val _columnIndexOfDateRevised = getColumnIndexOrThrow(_stmt, "date_revised")
                val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                val _columnIndexOfAudioId = getColumnIndexOrThrow(_stmt, "audio_id")
                val _columnIndexOfAudio = getColumnIndexOrThrow(_stmt, "audio")
                val _columnIndexOfImage = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfInitialPodcastId = getColumnIndexOrThrow(_stmt, "initialPodcastId")
                // The read, listened and is_premium_podcast columns hold integers. The mapping
                // narrows them with toInt and compares with zero, so 1 or 2 gives true and 0 gives
                // false. Because toInt keeps only the low 32 bits, a stored 4294967296 also gives
                // false.
                val _columnIndexOfRead = getColumnIndexOrThrow(_stmt, "read")
                val _columnIndexOfListened = getColumnIndexOrThrow(_stmt, "listened")
                val _columnIndexOfSeason = getColumnIndexOrThrow(_stmt, "season")
                val _columnIndexOfEpisodeNo = getColumnIndexOrThrow(_stmt, "episode_no")
                val _columnIndexOfPremiumPodcast = getColumnIndexOrThrow(_stmt, "is_premium_podcast")
                val _columnIndexOfMediaType = getColumnIndexOrThrow(_stmt, "media_type")
                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfTeaserImage = getColumnIndexOrThrow(_stmt, "teaser_image")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                // step() is called once. It returns true when a matching row exists, so only the
                // first row is mapped and any further rows are ignored. With no row the result is
                // null.
                val _result =
                    if (_stmt.step()) {
                        // Columns checked with isNull map to nullable properties, while the rest
                        // are read directly with getText or getLong. The audio, image and
                        // teaser_image texts reach parseAudio or parseImage only when they are not
                        // NULL, so those parsers never see a NULL column.
                        PodcastEpisodeEntity(
                            id = _stmt.getText(_columnIndexOfId),
                            tegID = _stmt.getText(_columnIndexOfTegId),
                            title = _stmt.getText(_columnIndexOfTitle),
                            episodeType = _stmt.getText(_columnIndexOfEpisodeType),
                            episodeUrl = if (_stmt.isNull(_columnIndexOfEpisodeUrl)) null else
                                _stmt.getText(_columnIndexOfEpisodeUrl),
                            datePublished = _stmt.getText(_columnIndexOfDatePublished),
                            dateFirstPublished = _stmt.getText(_columnIndexOfDateFirstPublished),
                            dateRevised = _stmt.getText(_columnIndexOfDateRevised),
                            dateModified = _stmt.getText(_columnIndexOfDateModified),
                            audioId = if (_stmt.isNull(_columnIndexOfAudioId)) null else
                                _stmt.getText(_columnIndexOfAudioId),
                            audio = if (_stmt.isNull(_columnIndexOfAudio)) null
                            else mapper.getEpisodeDao().parseAudio(_stmt.getText(_columnIndexOfAudio)),
                            image = if (_stmt.isNull(_columnIndexOfImage)) null
                            else mapper.getEpisodeDao().parseImage(_stmt.getText(_columnIndexOfImage)),
                            initialPodcastId = if (_stmt.isNull(_columnIndexOfInitialPodcastId)) null
                            else _stmt.getText(_columnIndexOfInitialPodcastId),
                            read = _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                            listened = _stmt.getLong(_columnIndexOfListened).toInt() != 0,
                            season = _stmt.getLong(_columnIndexOfSeason).toInt(),
                            episodeNo = _stmt.getLong(_columnIndexOfEpisodeNo).toInt(),
                            isPremiumPodcast = _stmt.getLong(_columnIndexOfPremiumPodcast).toInt() != 0,
                            mediaType = if (_stmt.isNull(_columnIndexOfMediaType)) null else
                                _stmt.getText(_columnIndexOfMediaType),
                            description = _stmt.getText(_columnIndexOfDescription),
                            teaserImage = if (_stmt.isNull(_columnIndexOfTeaserImage)) null
                            else mapper.getEpisodeDao().parseImage(_stmt.getText(_columnIndexOfTeaserImage)),
                            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                        )
                    } else null
                // The value of the try block becomes the branch result, and close in finally runs
                // after that value is computed.
                _result
            } finally {
                // Releases the prepared statement on the normal path and also when binding, column
                // lookup or parsing throws.
                _stmt.close()
            }
        }

        // Lists a podcast's episodes through episode_remote_keys. The inner JOIN drops remote-key
        // rows with no matching episode and episodes with no remote-key row.
        1 -> {
            // Only remote-key rows with is_seasonal = 0 are kept. ORDER BY rowid ASC returns
            // episodes in the order of their remote-key rows' rowids, not by any episode column
            // such as date or episode number.
            val _stmt = _connection.prepare(
                "SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id " +
                    "WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 0 " +
                    "ORDER BY episode_remote_keys.rowid ASC",
            )
            try {
                // Here episodeId is bound as the initialPodcastId value, so for kind 1 the caller
                // puts a podcast id in this field.
                _stmt.bindText(1, episodeId)
                // These lookups use the same names as kind 0, so the joined result must expose
                // every episodes column under its plain name.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTegId = getColumnIndexOrThrow(_stmt, "teg_id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEpisodeType = getColumnIndexOrThrow(_stmt, "episode_type")
                val _columnIndexOfEpisodeUrl = getColumnIndexOrThrow(_stmt, "episode_url")
                val _columnIndexOfDatePublished = getColumnIndexOrThrow(_stmt, "date_published")
                val _columnIndexOfDateFirstPublished = getColumnIndexOrThrow(_stmt, "date_first_published")
                val _columnIndexOfDateRevised = getColumnIndexOrThrow(_stmt, "date_revised")
                val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                val _columnIndexOfAudioId = getColumnIndexOrThrow(_stmt, "audio_id")
                val _columnIndexOfAudio = getColumnIndexOrThrow(_stmt, "audio")
                val _columnIndexOfImage = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfInitialPodcastId = getColumnIndexOrThrow(_stmt, "initialPodcastId")
                val _columnIndexOfRead = getColumnIndexOrThrow(_stmt, "read")
                val _columnIndexOfListened = getColumnIndexOrThrow(_stmt, "listened")
                val _columnIndexOfSeason = getColumnIndexOrThrow(_stmt, "season")
                val _columnIndexOfEpisodeNo = getColumnIndexOrThrow(_stmt, "episode_no")
                val _columnIndexOfPremiumPodcast = getColumnIndexOrThrow(_stmt, "is_premium_podcast")
                val _columnIndexOfMediaType = getColumnIndexOrThrow(_stmt, "media_type")
                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfTeaserImage = getColumnIndexOrThrow(_stmt, "teaser_image")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                // Rows are collected in a mutable list, so when no row matches the branch returns
                // an empty list, not null.
                val _result = mutableListOf<PodcastEpisodeEntity>()
                // Each step() advances one row and returns false after the last one. Every row is
                // mapped with the same rules as kind 0, including one parser call per non-NULL
                // audio, image or teaser_image column.
                while (_stmt.step()) {
                    _result.add(
                        PodcastEpisodeEntity(
                            id = _stmt.getText(_columnIndexOfId),
                            tegID = _stmt.getText(_columnIndexOfTegId),
                            title = _stmt.getText(_columnIndexOfTitle),
                            episodeType = _stmt.getText(_columnIndexOfEpisodeType),
                            episodeUrl = if (_stmt.isNull(_columnIndexOfEpisodeUrl)) null else
                                _stmt.getText(_columnIndexOfEpisodeUrl),
                            datePublished = _stmt.getText(_columnIndexOfDatePublished),
                            dateFirstPublished = _stmt.getText(_columnIndexOfDateFirstPublished),
                            dateRevised = _stmt.getText(_columnIndexOfDateRevised),
                            dateModified = _stmt.getText(_columnIndexOfDateModified),
                            audioId = if (_stmt.isNull(_columnIndexOfAudioId)) null else
                                _stmt.getText(_columnIndexOfAudioId),
                            audio = if (_stmt.isNull(_columnIndexOfAudio)) null
                            else mapper.getEpisodeDao().parseAudio(_stmt.getText(_columnIndexOfAudio)),
                            image = if (_stmt.isNull(_columnIndexOfImage)) null
                            else mapper.getEpisodeDao().parseImage(_stmt.getText(_columnIndexOfImage)),
                            initialPodcastId = if (_stmt.isNull(_columnIndexOfInitialPodcastId)) null
                            else _stmt.getText(_columnIndexOfInitialPodcastId),
                            read = _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                            listened = _stmt.getLong(_columnIndexOfListened).toInt() != 0,
                            season = _stmt.getLong(_columnIndexOfSeason).toInt(),
                            episodeNo = _stmt.getLong(_columnIndexOfEpisodeNo).toInt(),
                            isPremiumPodcast = _stmt.getLong(_columnIndexOfPremiumPodcast).toInt() != 0,
                            mediaType = if (_stmt.isNull(_columnIndexOfMediaType)) null else
                                _stmt.getText(_columnIndexOfMediaType),
                            description = _stmt.getText(_columnIndexOfDescription),
                            teaserImage = if (_stmt.isNull(_columnIndexOfTeaserImage)) null
                            else mapper.getEpisodeDao().parseImage(_stmt.getText(_columnIndexOfTeaserImage)),
                            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                        ),
                    )
                }
                // The cast to Any only widens the static type; the caller receives the MutableList
                // itself.
                _result as Any
            } finally {
                // Close comes only after the loop because every column read inside the loop goes
                // through this open statement.
                _stmt.close()
            }
        }

        else -> {
            // Reached for every queryKind other than 0 and 1, for example 2 or -1. It reads the
            // episodes table alone by initialPodcastId, with no join, no is_seasonal filter and no
            // ORDER BY, so row order is whatever SQLite produces.
            val _stmt = _connection.prepare("SELECT * FROM episodes WHERE initialPodcastId = ?")
            try {
                // As in kind 1, the episodeId field carries the podcast id being filtered on.
                _stmt.bindText(1, episodeId)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTegId = getColumnIndexOrThrow(_stmt, "teg_id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEpisodeType = getColumnIndexOrThrow(_stmt, "episode_type")
                val _columnIndexOfEpisodeUrl = getColumnIndexOrThrow(_stmt, "episode_url")
                val _columnIndexOfDatePublished = getColumnIndexOrThrow(_stmt, "date_published")
                val _columnIndexOfDateFirstPublished = getColumnIndexOrThrow(_stmt, "date_first_published")
                val _columnIndexOfDateRevised = getColumnIndexOrThrow(_stmt, "date_revised")
                val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                val _columnIndexOfAudioId = getColumnIndexOrThrow(_stmt, "audio_id")
                val _columnIndexOfAudio = getColumnIndexOrThrow(_stmt, "audio")
                val _columnIndexOfImage = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfInitialPodcastId = getColumnIndexOrThrow(_stmt, "initialPodcastId")
                val _columnIndexOfRead = getColumnIndexOrThrow(_stmt, "read")
                val _columnIndexOfListened = getColumnIndexOrThrow(_stmt, "listened")
                val _columnIndexOfSeason = getColumnIndexOrThrow(_stmt, "season")
                val _columnIndexOfEpisodeNo = getColumnIndexOrThrow(_stmt, "episode_no")
                val _columnIndexOfPremiumPodcast = getColumnIndexOrThrow(_stmt, "is_premium_podcast")
                val _columnIndexOfMediaType = getColumnIndexOrThrow(_stmt, "media_type")
                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfTeaserImage = getColumnIndexOrThrow(_stmt, "teaser_image")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                // A podcast with no stored episodes yields an empty list.
                val _result = mutableListOf<PodcastEpisodeEntity>()
                // The mapping matches the other two branches column for column, so a schema change
                // to episodes needs the same edit in all three.
                while (_stmt.step()) {
                    _result.add(
                        PodcastEpisodeEntity(
                            id = _stmt.getText(_columnIndexOfId),
                            tegID = _stmt.getText(_columnIndexOfTegId),
                            title = _stmt.getText(_columnIndexOfTitle),
                            episodeType = _stmt.getText(_columnIndexOfEpisodeType),
                            episodeUrl = if (_stmt.isNull(_columnIndexOfEpisodeUrl)) null else
                                _stmt.getText(_columnIndexOfEpisodeUrl),
                            datePublished = _stmt.getText(_columnIndexOfDatePublished),
                            dateFirstPublished = _stmt.getText(_columnIndexOfDateFirstPublished),
                            dateRevised = _stmt.getText(_columnIndexOfDateRevised),
                            dateModified = _stmt.getText(_columnIndexOfDateModified),
                            audioId = if (_stmt.isNull(_columnIndexOfAudioId)) null else
                                _stmt.getText(_columnIndexOfAudioId),
                            audio = if (_stmt.isNull(_columnIndexOfAudio)) null
                            else mapper.getEpisodeDao().parseAudio(_stmt.getText(_columnIndexOfAudio)),
                            image = if (_stmt.isNull(_columnIndexOfImage)) null
                            else mapper.getEpisodeDao().parseImage(_stmt.getText(_columnIndexOfImage)),
                            initialPodcastId = if (_stmt.isNull(_columnIndexOfInitialPodcastId)) null
                            else _stmt.getText(_columnIndexOfInitialPodcastId),
                            read = _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                            listened = _stmt.getLong(_columnIndexOfListened).toInt() != 0,
                            season = _stmt.getLong(_columnIndexOfSeason).toInt(),
                            episodeNo = _stmt.getLong(_columnIndexOfEpisodeNo).toInt(),
                            isPremiumPodcast = _stmt.getLong(_columnIndexOfPremiumPodcast).toInt() != 0,
                            mediaType = if (_stmt.isNull(_columnIndexOfMediaType)) null else
                                _stmt.getText(_columnIndexOfMediaType),
                            description = _stmt.getText(_columnIndexOfDescription),
                            teaserImage = if (_stmt.isNull(_columnIndexOfTeaserImage)) null
                            else mapper.getEpisodeDao().parseImage(_stmt.getText(_columnIndexOfTeaserImage)),
                            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                        ),
                    )
                }
                // Returns the list under the Any? type, as kind 1 does.
                _result as Any
            } finally {
                // Closed on every exit path, after the last row has been read.
                _stmt.close()
            }
        }
    }
}
