/*
 * Runs one of six actions on the object it is invoked with, chosen by kind and fed by the captured
 * text and number. Kind 1 binds both values to a statement prepared elsewhere. Kinds 0, 2 and 3
 * each prepare an EXISTS query on the given connection and return a Boolean. Kind 4 loads one
 * EpisodeRemoteKeys row, and any other kind treats the argument as an ArticleSelections and
 * replaces text in it. Every query kind closes its statement in a finally block, so it is released
 * even when binding or stepping throws.
 */
package app.db3

import app.core9.Geometry
import app.db.entity.EpisodeRemoteKeys
import app.error2.FileUtils
import editing.ArticleSelections
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.room.util.getColumnIndexOrThrow
import text.DurationValue

class DatabaseQuery(val text: String?, val number: Int, val kind: Int) : Function1<Any, Any?> {
    override fun invoke(db: Any): Any? = when (kind) {
        1 -> {
            val sqlStatement = db as SqlStatement
            // Parameter 1 gets the text, or SQL NULL when it is null, and parameter 2 gets the
            // number widened to a Long.
            if (text == null) sqlStatement.bindNull(1) else sqlStatement.bindText(1, text)
            sqlStatement.bindLong(2, number.toLong())
            Unit				}
        0 -> {
            var result_ = false
            val query = (db as SqlConnection).prepare("SELECT EXISTS(SELECT 1 FROM aliases WHERE tag = ? AND name = ? AND priority = ?)")
            try {
                // The tag is a fixed literal, so only the name and priority vary between
                // instances.
                query.bindText(1, "aaid")
                if (text == null) query.bindNull(2) else query.bindText(2, text)
                query.bindLong(3, number.toLong())
                if (query.step()) {
                    // EXISTS yields a single 0 or 1 column; if step returns no row, the result
                    // stays false.
                    result_ = query.getLong(0).toInt() != 0
                }
            } finally {
                query.close()
            }
            result_
        }
        2 -> {
            var result_ = false
            val query = (db as SqlConnection).prepare(
                "SELECT EXISTS( SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC LIMIT 1)",
            )
            try {
                if (text == null) query.bindNull(1) else query.bindText(1, text)
                query.bindLong(2, number.toLong())
                if (query.step()) {
                    result_ = query.getLong(0).toInt() != 0
                }
            } finally {
                query.close()
            }
            result_
        }
        3 -> {
            var result_ = false
            // This is the same match as kind 2, but a row counts only when the joined episode has
            // no teaser_image.
            val query = (db as SqlConnection).prepare(
                "SELECT EXISTS( SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE initialPodcastId = ? AND episode_remote_keys.is_seasonal = 1 AND season = ? AND episodes.teaser_image IS NULL LIMIT 1)",
            )
            try {
                if (text == null) query.bindNull(1) else query.bindText(1, text)
                query.bindLong(2, number.toLong())
                if (query.step()) {
                    result_ = query.getLong(0).toInt() != 0
                }
            } finally {
                query.close()
            }
            result_
        }
        4 -> {
            val query = (db as SqlConnection).prepare(
                "SELECT *  FROM episode_remote_keys JOIN episodes ON episodes.id=episode_remote_keys.id WHERE episode_remote_keys.id = ? AND is_seasonal = 1 AND season = ? ORDER BY episode_remote_keys.rowid ASC",
            )
            try {
                // Here the text is compared with episode_remote_keys.id, not with initialPodcastId
                // as in kinds 2 and 3.
                if (text == null) query.bindNull(1) else query.bindText(1, text)
                query.bindLong(2, number.toLong())
                val _cursorIndexOfId = getColumnIndexOrThrow(query, "id")
                val _cursorIndexOfPrevPage = getColumnIndexOrThrow(query, "prev_page")
                val _cursorIndexOfNextPage = getColumnIndexOrThrow(query, "next_page")
                val _cursorIndexOfIsSeasonal = getColumnIndexOrThrow(query, "is_seasonal")
                val _result: EpisodeRemoteKeys
                // Only the first row is read, and an empty result throws IllegalStateException
                // instead of returning null.
                if (query.step()) {
                    val _tmpId: String
                    _tmpId = query.getText(_cursorIndexOfId)
                    // prev_page and next_page are nullable, so each is checked with isNull before
                    // reading; is_seasonal is read directly, and any non-zero value becomes true.
                    val _tmpPrevPage: Int?
                    if (query.isNull(_cursorIndexOfPrevPage)) {
                        _tmpPrevPage = null
                    } else {
                        _tmpPrevPage = query.getLong(_cursorIndexOfPrevPage).toInt()
                    }
                    val _tmpNextPage: Int?
                    if (query.isNull(_cursorIndexOfNextPage)) {
                        _tmpNextPage = null
                    } else {
                        _tmpNextPage = query.getLong(_cursorIndexOfNextPage).toInt()
                    }
                    val _tmpIsSeasonal: Boolean
                    val _tmp: Int
                    _tmp = query.getLong(_cursorIndexOfIsSeasonal).toInt()
                    _tmpIsSeasonal = _tmp != 0
                    _result = EpisodeRemoteKeys(_tmpId, _tmpPrevPage, _tmpNextPage, _tmpIsSeasonal)
                } else {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.priraro.liskov.core.database.entity.EpisodeRemoteKeys>.")
                }
                _result
            } finally {
                query.close()
            }
        }
        else -> {
            // A kind outside 0 to 4 used with a statement or connection fails here with
            // ClassCastException.
            val selection = db as ArticleSelections
            // replace the composition if there is one, otherwise the current selection
            val anchor = selection.composition
            if (anchor != null) {
                val packed = anchor.packedValue
                // The composition packs the start in the high 32 bits and the end in the low 32,
                // so a packed 0x0000000500000009 gives start 5 and end 9.
                val anchorStart = (packed shr 32).toInt()
                val anchorEnd = (packed and 0xFFFFFFFF).toInt()
                Geometry.replace(selection, anchorStart, anchorEnd, text)
            } else {
                Geometry.replace(selection, DurationValue.start(selection.selectionRange), DurationValue.end(selection.selectionRange), text)
            }
            // move the cursor relative to the inserted text, kept inside the content
            val adjusted =
                (
                    if (number > 0) DurationValue.start(selection.selectionRange) + number - 1
                    else DurationValue.start(selection.selectionRange) + number - text!!.length
                ).coerceIn(0, selection.content.length)
            // If the selection starts at 10 after the replacement, number 3 puts the cursor at 12,
            // and number 0 with a four-character text puts it at 6. A non-positive number needs
            // non-null text. The position is clamped to the content length and set as a collapsed
            // range.
            selection.setSelectionRange(FileUtils.rangeOf(adjusted, adjusted))
            Unit
        }
    }
}
