/*
 * Maps the rows of one podcast season into PodcastEpisodeEntity objects and returns them as a list
 * typed Any, so callers must cast the result. Both branches bind initialPodcastId at parameter 1
 * and season at parameter 2. Each branch resolves every column index by name once and then steps
 * the statement row by row. Nullable text columns are checked with isNull first, and audio, image
 * and teaser_image text goes through the converters' lazy queries to become typed values. The
 * statement is prepared inside use, so it is closed even when a row fails to convert.
 */
package app.audio.track

import app.content.cache.PodcastEpisodeEntity
import app.util2.CursorUtil
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Reads the episodes of one podcast season.
 * queryKind 0 reads the episodes table directly, any other value reads the
 * seasonal remote keys joined with the episodes in key order.
 */
class EpisodeQueryFunction(
    val initialPodcastId: String,
    val season: Int,
    val converters: EpisodeDao,
    val queryKind: Int
) : (SqlConnection) -> Any {
    /**
     * Any queryKind other than 0, including negative values, takes the join branch.
     */
    override fun invoke(connection: SqlConnection): Any {
        return when (queryKind) {
            0 -> {
                // Only the episodes table is read, and this query has no ORDER BY, so the list
                // order is whatever SQLite returns.
                connection.prepare("SELECT * FROM episodes WHERE initialPodcastId = ? AND season=?").use { statement ->
                    statement.bindText(1, initialPodcastId)
                    // SQLite binds integers as 64-bit, so the Int season is widened; for example,
                    // season 3 binds as 3L.
                    statement.bindLong(2, season.toLong())
                    buildList {
                        // Indexes are resolved once by name before the first step and reused for
                        // every row, so any column list that replaces SELECT * must still contain
                        // every name looked up here.
                        val _columnIndexOfId = CursorUtil.getColumnIndex(statement, "id")
                        val _columnIndexOfTegId = CursorUtil.getColumnIndex(statement, "teg_id")
                        val _columnIndexOfTitle = CursorUtil.getColumnIndex(statement, "title")
                        val _columnIndexOfEpisodeType = CursorUtil.getColumnIndex(statement, "episode_type")
                        val _columnIndexOfEpisodeUrl = CursorUtil.getColumnIndex(statement, "episode_url")
                        val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(statement, "date_published")
                        val _columnIndexOfDateFirstPublished = CursorUtil.getColumnIndex(statement, "date_first_published")
                        val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(statement, "date_revised")
                        val _columnIndexOfDateModified = CursorUtil.getColumnIndex(statement, "date_modified")
                        val _columnIndexOfAudioId = CursorUtil.getColumnIndex(statement, "audio_id")
                        val _columnIndexOfAudio = CursorUtil.getColumnIndex(statement, "audio")
                        val _columnIndexOfImage = CursorUtil.getColumnIndex(statement, "image")
                        val _columnIndexOfInitialPodcastId = CursorUtil.getColumnIndex(statement, "initialPodcastId")
                        val _columnIndexOfRead = CursorUtil.getColumnIndex(statement, "read")
                        val _columnIndexOfListened = CursorUtil.getColumnIndex(statement, "listened")
                        val _columnIndexOfSeason = CursorUtil.getColumnIndex(statement, "season")
                        val _columnIndexOfEpisodeNo = CursorUtil.getColumnIndex(statement, "episode_no")
                        val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(statement, "is_premium_podcast")
                        val _columnIndexOfMediaType = CursorUtil.getColumnIndex(statement, "media_type")
                        val _columnIndexOfDescription = CursorUtil.getColumnIndex(statement, "description")
                        val _columnIndexOfTeaserImage = CursorUtil.getColumnIndex(statement, "teaser_image")
                        val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(statement, "updated_at")
                        // step returns false after the last row, which ends the loop; a season
                        // with no rows yields an empty list.
                        while (statement.step()) {
                            // id, teg_id, title, episode_type, the four date columns and
                            // description are read with getText and no isNull check, so rows are
                            // expected to hold values there. read, listened and is_premium_podcast
                            // become true for any nonzero stored integer, so 1 gives true and 0
                            // gives false. season and episode_no are narrowed from Long with
                            // toInt.
                            val _item: PodcastEpisodeEntity =
                                PodcastEpisodeEntity(
                                    id = statement.getText(_columnIndexOfId),
                                    teg_id = statement.getText(_columnIndexOfTegId),
                                    title = statement.getText(_columnIndexOfTitle),
                                    episode_type = statement.getText(_columnIndexOfEpisodeType),
                                    episode_url =
                                        if (statement.isNull(_columnIndexOfEpisodeUrl)) {
                                            // A NULL episode_url becomes null and never reaches
                                            // getText.
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfEpisodeUrl
                                            )
                                        },
                                    date_published = statement.getText(_columnIndexOfDatePublished),
                                    date_first_published = statement.getText(_columnIndexOfDateFirstPublished),
                                    date_revised = statement.getText(_columnIndexOfDateRevised),
                                    date_modified = statement.getText(_columnIndexOfDateModified),
                                    audio_id =
                                        if (statement.isNull(_columnIndexOfAudioId)) {
                                            // audio_id follows the same rule: NULL stays null, and
                                            // any stored text is kept as is.
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfAudioId
                                            )
                                        },
                                    audio =
                                        run {
                                            // The raw text is read first and converted only when
                                            // present, so a NULL audio column never reaches
                                            // toAudio.
                                            val _raw = if (statement.isNull(_columnIndexOfAudio)) {
                                                    null
                                                } else {
                                                    statement.getText(
                                                        _columnIndexOfAudio
                                                    )
                                                }
                                            if (_raw == null) {
                                                null
                                            } else {
                                                // getLazyQueries is called once per converted value,
                                                // so 10 rows with both audio and image set call it
                                                // 20 times.
                                                converters.getLazyQueries().toAudio(_raw)
                                            }
                                        },
                                    image =
                                        run {
                                            val _raw = if (statement.isNull(_columnIndexOfImage)) {
                                                    null
                                                } else {
                                                    statement.getText(
                                                        _columnIndexOfImage
                                                    )
                                                }
                                            // A NULL image column gives a null image without
                                            // calling the converter.
                                            if (_raw == null) {
                                                null
                                            } else {
                                                // image uses toImage, the same converter that
                                                // teaser_image uses further down.
                                                converters.getLazyQueries().toImage(_raw)
                                            }
                                        },
                                    initialPodcastId =
                                        if (statement.isNull(_columnIndexOfInitialPodcastId)) {
                                            // The WHERE clause compares initialPodcastId with = ?,
                                            // which never matches NULL in SQL, so rows reaching
                                            // this point always hold a value here.
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfInitialPodcastId
                                            )
                                        },
                                    read = statement.getLong(_columnIndexOfRead).toInt() != 0,
                                    listened = statement.getLong(_columnIndexOfListened).toInt() != 0,
                                    season = statement.getLong(_columnIndexOfSeason).toInt(),
                                    episode_no = statement.getLong(_columnIndexOfEpisodeNo).toInt(),
                                    isPremiumPodcast = statement.getLong(_columnIndexOfIsPremiumPodcast).toInt() != 0,
                                    media_type =
                                        if (statement.isNull(_columnIndexOfMediaType)) {
                                            // media_type is optional text, and NULL maps to null.
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfMediaType
                                            )
                                        },
                                    description = statement.getText(_columnIndexOfDescription),
                                    teaser_image =
                                        run {
                                            // teaser_image goes through toImage like image, so
                                            // both fields share one image type.
                                            val _raw = if (statement.isNull(_columnIndexOfTeaserImage)) {
                                                    null
                                                } else {
                                                    statement.getText(
                                                        _columnIndexOfTeaserImage
                                                    )
                                                }
                                            if (_raw == null) {
                                                null
                                            } else {
                                                // Conversion happens per row, so a season of 20
                                                // episodes that all have teaser images makes 20
                                                // toImage calls here.
                                                converters.getLazyQueries().toImage(_raw)
                                            }
                                        },
                                    updatedAt = statement.getLong(_columnIndexOfUpdatedAt),
                                )
                            // Each row is appended as it is read, so the list keeps the order in
                            // which step returned the rows.
                            add(_item)
                        }
                    }
                }
            }
            else -> {
                // Joins each seasonal remote key (is_seasonal = 1) to its episode by id and orders
                // by the key table's rowid. The list therefore follows the keys' row order, not
                // the episodes table. An episode without a matching seasonal key is left out.
                connection.prepare("SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC").use { statement ->
                    statement.bindText(1, initialPodcastId)
                    // The binding order matches the placeholders: initialPodcastId first, then
                    // season.
                    statement.bindLong(2, season.toLong())
                    buildList {
                        // SELECT * here returns the columns of both tables, and both carry an id
                        // column. The name lookup returns a single index, and the join requires
                        // equal ids, so either one gives the same value.
                        val _columnIndexOfId = CursorUtil.getColumnIndex(statement, "id")
                        val _columnIndexOfTegId = CursorUtil.getColumnIndex(statement, "teg_id")
                        val _columnIndexOfTitle = CursorUtil.getColumnIndex(statement, "title")
                        val _columnIndexOfEpisodeType = CursorUtil.getColumnIndex(statement, "episode_type")
                        val _columnIndexOfEpisodeUrl = CursorUtil.getColumnIndex(statement, "episode_url")
                        val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(statement, "date_published")
                        val _columnIndexOfDateFirstPublished = CursorUtil.getColumnIndex(statement, "date_first_published")
                        val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(statement, "date_revised")
                        // The four date columns are read as text with getText and are not
                        // converted, so they reach the entity as stored.
                        val _columnIndexOfDateModified = CursorUtil.getColumnIndex(statement, "date_modified")
                        val _columnIndexOfAudioId = CursorUtil.getColumnIndex(statement, "audio_id")
                        val _columnIndexOfAudio = CursorUtil.getColumnIndex(statement, "audio")
                        val _columnIndexOfImage = CursorUtil.getColumnIndex(statement, "image")
                        val _columnIndexOfInitialPodcastId = CursorUtil.getColumnIndex(statement, "initialPodcastId")
                        val _columnIndexOfRead = CursorUtil.getColumnIndex(statement, "read")
                        val _columnIndexOfListened = CursorUtil.getColumnIndex(statement, "listened")
                        val _columnIndexOfSeason = CursorUtil.getColumnIndex(statement, "season")
                        val _columnIndexOfEpisodeNo = CursorUtil.getColumnIndex(statement, "episode_no")
                        val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(statement, "is_premium_podcast")
                        val _columnIndexOfMediaType = CursorUtil.getColumnIndex(statement, "media_type")
                        val _columnIndexOfDescription = CursorUtil.getColumnIndex(statement, "description")
                        val _columnIndexOfTeaserImage = CursorUtil.getColumnIndex(statement, "teaser_image")
                        val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(statement, "updated_at")
                        // A season with no seasonal keys yields an empty list, even if the
                        // episodes table has rows for it.
                        while (statement.step()) {
                            // Each joined row maps to the same entity fields as in the direct
                            // branch, so a column added to the entity must be read in both places.
                            val _item: PodcastEpisodeEntity =
                                PodcastEpisodeEntity(
                                    id = statement.getText(_columnIndexOfId),
                                    teg_id = statement.getText(_columnIndexOfTegId),
                                    title = statement.getText(_columnIndexOfTitle),
                                    episode_type = statement.getText(_columnIndexOfEpisodeType),
                                    episode_url =
                                        if (statement.isNull(_columnIndexOfEpisodeUrl)) {
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfEpisodeUrl
                                            )
                                        },
                                    date_published = statement.getText(_columnIndexOfDatePublished),
                                    date_first_published = statement.getText(_columnIndexOfDateFirstPublished),
                                    date_revised = statement.getText(_columnIndexOfDateRevised),
                                    date_modified = statement.getText(_columnIndexOfDateModified),
                                    audio_id =
                                        if (statement.isNull(_columnIndexOfAudioId)) {
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfAudioId
                                            )
                                        },
                                    audio =
                                        run {
                                            // A NULL audio value skips toAudio and leaves the
                                            // field null.
                                            val _raw = if (statement.isNull(_columnIndexOfAudio)) {
                                                    null
                                                } else {
                                                    statement.getText(
                                                        _columnIndexOfAudio
                                                    )
                                                }
                                            if (_raw == null) {
                                                null
                                            } else {
                                                converters.getLazyQueries().toAudio(_raw)
                                            }
                                        },
                                    image =
                                        run {
                                            val _raw = if (statement.isNull(_columnIndexOfImage)) {
                                                    null
                                                } else {
                                                    statement.getText(
                                                        _columnIndexOfImage
                                                    )
                                                }
                                            // Only non-null image text reaches toImage.
                                            if (_raw == null) {
                                                null
                                            } else {
                                                converters.getLazyQueries().toImage(_raw)
                                            }
                                        },
                                    initialPodcastId =
                                        if (statement.isNull(_columnIndexOfInitialPodcastId)) {
                                            // Joined rows also matched initialPodcastId = ?, so
                                            // this value is never NULL here either.
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfInitialPodcastId
                                            )
                                        },
                                    read = statement.getLong(_columnIndexOfRead).toInt() != 0,
                                    listened = statement.getLong(_columnIndexOfListened).toInt() != 0,
                                    season = statement.getLong(_columnIndexOfSeason).toInt(),
                                    episode_no = statement.getLong(_columnIndexOfEpisodeNo).toInt(),
                                    isPremiumPodcast = statement.getLong(_columnIndexOfIsPremiumPodcast).toInt() != 0,
                                    media_type =
                                        if (statement.isNull(_columnIndexOfMediaType)) {
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfMediaType
                                            )
                                        },
                                    description = statement.getText(_columnIndexOfDescription),
                                    teaser_image =
                                        run {
                                            // teaser_image is converted with toImage after the
                                            // same NULL check as image.
                                            val _raw = if (statement.isNull(_columnIndexOfTeaserImage)) {
                                                    null
                                                } else {
                                                    statement.getText(
                                                        _columnIndexOfTeaserImage
                                                    )
                                                }
                                            if (_raw == null) {
                                                null
                                            } else {
                                                converters.getLazyQueries().toImage(_raw)
                                            }
                                        },
                                    updatedAt = statement.getLong(_columnIndexOfUpdatedAt),
                                )
                            // Rows are appended in the rowid order of the remote keys, as set by
                            // the ORDER BY.
                            add(_item)
                        }
                    }
                }
            }

        }
    }
}
