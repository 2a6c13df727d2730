/*
 * Runs one database statement or one semantics action, chosen by mode, with argument as its single
 * bound value. Each SQL branch casts the input to a connection, prepares a fixed statement, binds
 * argument, steps it, and closes the statement in a finally block, so an exception while reading
 * still releases it. Read branches look up column positions by name before stepping and build
 * entities from them. The result's shape depends on the mode: a list for 0 and 20, one entity or
 * null for 4, 5, 17 and 19, a non-null keys object for 1, a nullable Long for 15, Unit for the
 * deletes, the update and the semantics branches, and a new debug state for 24. Callers must cast
 * the returned Any? to match the mode they built.
 */
package app.content3

import app.elrifen.debug.ElriFenDebugUiState
import app.db.entity.WeeklyPdfReadPositionEntity
import app.db.entity.WeeklyReadPositionEntity
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.room.util.getColumnIndex
import bookmark.BookmarkRemoteKeys
import edition.weekly.model.MiveViaRemoteKeys
import edition.weekly.model.MiveViaSectionEntity
import semantics.SemanticsHelper
import semantics.SemanticsScope

/**
 * mode picks one statement or action, and argument is its only input. Modes 0–5 and 15–21 cast o
 * to SqlConnection, 23 and the fallback cast it to SemanticsScope, and 24 casts it to
 * ElriFenDebugUiState. A wrong type throws ClassCastException. Unlisted modes such as 6–14 and
 * 22 fall to the fallback branch.
 */
class DbQueryFunction(val argument: String, val mode: Int) : Function1<Any?, Any?> {

    /**
     * Builds a mode-0 instance with editionId as argument, so invoking it on a connection returns
     * that edition's sections in index order.
     */
    constructor(editionId: String, converter: MiveViaSectionsConverter) : this(editionId, 0)

    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> {
                val connection = o as SqlConnection
                // Rows come back sorted by index ascending, so the list follows each section's
                // index: stored indexes 2, 0, 1 come out as 0, 1, 2. The column name is quoted
                // because INDEX is an SQL keyword.
                val statement = connection.prepare("SELECT * FROM weekly_edition_sections WHERE editionId = ? ORDER BY `index` ASC")
                try {
                    statement.bindText(1, argument)

                    // Column positions are resolved by name once, before the loop, so SELECT *
                    // maps correctly whatever the table's column order.
                    val columnIndex0 = getColumnIndex(statement, "id")
                    val columnIndex1 = getColumnIndex(statement, "editionId")
                    val columnIndex2 = getColumnIndex(statement, "name")
                    val columnIndex3 = getColumnIndex(statement, "prominence")
                    val columnIndex4 = getColumnIndex(statement, "index")

                    val destination = ArrayList<MiveViaSectionEntity>()
                    while (statement.step()) {
                        val id = statement.getText(columnIndex0)
                        val editionId = statement.getText(columnIndex1)
                        val name = statement.getText(columnIndex2)
                        // prominence is stored as text and turned into the entity's value by the
                        // converter on every row.
                        val prominence = MiveViaSectionsConverter.toPriority(statement.getText(columnIndex3))
                        // index is read as a 64-bit integer and narrowed with toInt, which keeps
                        // only the low 32 bits of a larger value.
                        val index = statement.getLong(columnIndex4).toInt()

                        val section = MiveViaSectionEntity(
                            id = id,
                            editionId = editionId,
                            name = name,
                            prominence = prominence,
                            index = index
                        )
                        destination.add(section)
                    }
                    // With no matching rows this is an empty list, never null.
                    destination
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("SELECT * FROM weekly_editions_remote_keys WHERE id =?")
                try {
                    statement.bindText(1, argument)
                    val idIndex = getColumnIndex(statement, "id")
                    val prevPageIndex = getColumnIndex(statement, "prevPage")
                    val nextPageIndex = getColumnIndex(statement, "nextPage")
                    // Unlike modes 4, 5, 17 and 19, a missing row is an error here: the
                    // IllegalStateException reaches the caller after the finally block closes the
                    // statement. If several rows share the id, only the first is read.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.priraro.liskov.core.database.entity.editions.MiveViaRemoteKeys>.")
                    }
                    val id = statement.getText(idIndex)
                    // NULL page columns become null rather than 0, so a NULL stays distinguishable
                    // from a stored page 0.
                    val prevPage = if (statement.isNull(prevPageIndex)) null else statement.getLong(prevPageIndex).toInt()
                    val nextPage = if (!statement.isNull(nextPageIndex)) statement.getLong(nextPageIndex).toInt() else null
                    // The constructor takes prevPage before id, not in column order.
                    MiveViaRemoteKeys(prevPage, id, nextPage)
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("DELETE FROM weekly_edition_sections where editionId = ?")
                try {
                    statement.bindText(1, argument)
                    // One step runs the DELETE, removing every section of the edition; Unit is
                    // returned whether or not any row matched.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("DELETE FROM weekly_pdf_read_positions WHERE edition_id = ?")
                try {
                    statement.bindText(1, argument)
                    // Same pattern as mode 2: one step deletes every read position stored for the
                    // edition.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("SELECT * FROM weekly_pdf_read_positions WHERE edition_id = ?")
                try {
                    statement.bindText(1, argument)
                    val editionIdIndex = getColumnIndex(statement, "edition_id")
                    val pageIndexIndex = getColumnIndex(statement, "page_index")
                    val updatedAtIndex = getColumnIndex(statement, "updated_at")
                    // Only the first row is read; no row gives null instead of throwing.
                    if (statement.step()) {
                        val editionId = statement.getText(editionIdIndex)
                        val pageIndex = statement.getLong(pageIndexIndex).toInt()
                        val updatedAt = statement.getLong(updatedAtIndex)
                        // The argument order is pageIndex, editionId, updatedAt, which differs
                        // from the order the columns are read.
                        WeeklyPdfReadPositionEntity(pageIndex, editionId, updatedAt)
                    } else null
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("SELECT * FROM weekly_read_positions WHERE edition_id = ?")
                try {
                    statement.bindText(1, argument)
                    val editionIdIndex = getColumnIndex(statement, "edition_id")
                    val positionIndex = getColumnIndex(statement, "position")
                    val offsetIndex = getColumnIndex(statement, "offset")
                    val sectionTabIndexIndex = getColumnIndex(statement, "section_tab_index")
                    val updatedAtIndex = getColumnIndex(statement, "updated_at")
                    if (statement.step()) {
                        val editionId = statement.getText(editionIdIndex)
                        val position = statement.getLong(positionIndex).toInt()
                        val offset = statement.getLong(offsetIndex).toInt()
                        val sectionTabIndex = statement.getLong(sectionTabIndexIndex).toInt()
                        val updatedAt = statement.getLong(updatedAtIndex)
                        WeeklyReadPositionEntity(editionId, position, offset, sectionTabIndex, updatedAt)
                    } else null
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("SELECT lastUpdatedAt FROM bookmarks WHERE article_id = ?")
                try {
                    statement.bindText(1, argument)
                    // Only lastUpdatedAt is selected, so it sits at column 0. The result is null
                    // both when no bookmark has the article id and when its lastUpdatedAt is NULL,
                    // and the caller cannot tell these two cases apart.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("DELETE FROM bookmarks WHERE article_id = ?")
                try {
                    statement.bindText(1, argument)
                    // Deletes every bookmark row with the article id; Unit is returned even if
                    // none existed.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            17 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("SELECT * FROM bookmark_remote_keys WHERE bookmarkId = ?")
                try {
                    statement.bindText(1, argument)
                    val bookmarkIdIndex = getColumnIndex(statement, "bookmarkId")
                    val prevKeyIndex = getColumnIndex(statement, "prevKey")
                    val nextKeyIndex = getColumnIndex(statement, "nextKey")
                    if (statement.step()) {
                        val bookmarkId = statement.getText(bookmarkIdIndex)
                        // Both keys are text and may be NULL, which maps to null; the bookmark id
                        // itself is read as non-null text.
                        val prevKey = if (statement.isNull(prevKeyIndex)) null else statement.getText(prevKeyIndex)
                        val nextKey = if (statement.isNull(nextKeyIndex)) null else statement.getText(nextKeyIndex)
                        BookmarkRemoteKeys(bookmarkId, prevKey, nextKey)
                    } else null
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("DELETE FROM bookmark_remote_keys WHERE bookmarkId = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                val connection = o as SqlConnection
                // A task matches when it is HLS, has the given state, and its url either equals
                // argument or begins with argument followed by '?'. For argument a/b.m3u8, both
                // a/b.m3u8 and a/b.m3u8?t=1 match, but a/b.m3u8x does not. LIMIT 1 keeps a single
                // row, with no ORDER BY choosing which one.
                val statement = connection.prepare("\n        SELECT * FROM file_download_task\n        WHERE is_hls = 1\n          AND adm_state = ?\n          AND (url = ? OR INSTR(url, ? || '?') = 1)\n        LIMIT 1\n        ")
                try {
                    // The state parameter is a fixed constant, not taken from argument. Argument
                    // is bound twice, once for the exact test and once for the prefix test.
                    statement.bindLong(1, 8L)
                    statement.bindText(2, argument)
                    statement.bindText(3, argument)
                    val urlIndex = getColumnIndex(statement, "url")
                    val taskIdIndex = getColumnIndex(statement, "download_task_id")
                    val stateIndex = getColumnIndex(statement, "adm_state")
                    val reasonIndex = getColumnIndex(statement, "adm_reason")
                    val fileSizeIndex = getColumnIndex(statement, "file_size")
                    val progressIndex = getColumnIndex(statement, "progress")
                    val pathIndex = getColumnIndex(statement, "path")
                    val createdAtIndex = getColumnIndex(statement, "created_at")
                    val startedAtIndex = getColumnIndex(statement, "started_at")
                    val completedAtIndex = getColumnIndex(statement, "completed_at")
                    val isHlsIndex = getColumnIndex(statement, "is_hls")
                    if (statement.step()) {
                        val url = statement.getText(urlIndex)
                        val taskId = statement.getLong(taskIdIndex)
                        val state = statement.getLong(stateIndex).toInt()
                        val reason = statement.getLong(reasonIndex).toInt()
                        val fileSize = statement.getLong(fileSizeIndex)
                        val progress = statement.getLong(progressIndex).toInt()
                        val path = statement.getText(pathIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        val startedAt = statement.getLong(startedAtIndex)
                        val completedAt = statement.getLong(completedAtIndex)
                        // SQLite has no boolean type, so is_hls is stored as an integer and any
                        // non-zero value reads as true.
                        val isHls = statement.getLong(isHlsIndex).toInt() != 0
                        FileDownloadTaskEntity(url, taskId, state, reason, fileSize, progress, path, createdAt, startedAt, completedAt, isHls)
                    } else null
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = o as SqlConnection
                val statement = connection.prepare("SELECT * FROM file_download WHERE url = ?")
                try {
                    statement.bindText(1, argument)
                    val idIndex = getColumnIndex(statement, "id")
                    val requestIdIndex = getColumnIndex(statement, "download_request_id")
                    val urlIndex = getColumnIndex(statement, "url")
                    val isZipIndex = getColumnIndex(statement, "is_zip")
                    val isHlsIndex = getColumnIndex(statement, "is_hls")
                    val destination = ArrayList<FileDownloadEntity>()
                    // Every row with the url is collected; if there are none, the result is an
                    // empty list.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val requestId = statement.getLong(requestIdIndex)
                        val url = statement.getText(urlIndex)
                        val isZip = statement.getLong(isZipIndex).toInt() != 0
                        val isHls = statement.getLong(isHlsIndex).toInt() != 0
                        destination.add(FileDownloadEntity(id, requestId, url, isZip, isHls))
                    }
                    destination
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = o as SqlConnection
                // The update touches every row with is_video = 1; argument is only the new
                // network-type text, not a filter.
                val statement = connection.prepare("UPDATE download_request SET download_network_type = ? WHERE is_video = 1")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                val scope = o as SemanticsScope
                SemanticsHelper.setContentDescription(scope, argument)
                // Mode 23 sets both the description and this fixed test tag, while the fallback
                // branch sets the description alone.
                SemanticsHelper.setTestTag(scope, "unified_podcasts_loading")
                Unit
            }
            24 -> {
                // The cast only checks the input's type; the result is a new state built from
                // argument alone, and nothing of the input carries over.
                o as ElriFenDebugUiState
                ElriFenDebugUiState(argument)
            }
            // all remaining modes set the content description
            else -> {
                // Unlike mode 23, no test tag is set here.
                val scope = o as SemanticsScope
                SemanticsHelper.setContentDescription(scope, argument)
                Unit
            }
        }
    }
}
