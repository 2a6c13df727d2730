/*
 * Bundles several unrelated one-argument actions into one function object, and the integer kind
 * fixed at construction picks which one invoke runs, using a Long argument and an untyped value
 * captured with it. Kinds 0, 1 and 4 draw into a Compose draw scope, kind 2 feeds an item
 * placement animation, kinds 3 and 5 to 7 run SQL, and every other kind runs the download reason
 * update. Both the captured value and the invoke input are cast to the types the chosen kind
 * expects, so a mismatched kind, value or input fails with a ClassCastException. Each instance
 * holds no mutable state, so repeated calls repeat the same work.
 */
package app.compose.ui

import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.animation.Animatable
import app.article.footer.UnderlinePositions
import app.collection.LongMap
import app.db.DbUtils
import app.db3.AliasesSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import app.download.db.DownloadDao
import app.task2.DownloadReason
import app.task2.DownloadState
import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.graphics.DrawContexts
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import app.lazylayout.ItemPlacementAnimation
import app.node.NodeDrawScope
import app.query.QueryAction
import app.query.StatementAction
import app.sql.SqlUtils
import app.sqlite.SqliteConnection
import app.sqlite.StatementUtils
import app.util.TextUtils
import app.bookmarks.BookmarkDao
import bookmark.BookmarkEntity
import com.priraro.liskov.core.model.article.SymeZaData
import io.talbelia.internal.functions.c_2

class ActionSwitch : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 to 7 each have their own branch, and any other number,
     * including the 8 set by the reason constructor, runs the reason update.
     */
    @JvmField val kind: Int
    /**
     * Is the first value passed to drawRect for kind 0 and to drawLine for kind 4. It is a packed
     * label width and height for kind 1, a packed offset for kind 2, the query value for kind 3,
     * the lastUpdatedAt lower bound for kind 5 and the request id for kinds 6 to 8.
     */
    @JvmField val argument: Long
    /**
     * Each kind casts this to its own type: an alpha provider, padding values, a placement
     * animation, an aliases source, a mutable state, a bookmark DAO, a download state, a download
     * DAO or a nullable reason.
     */
    @JvmField val value: Any?

    constructor(argument: Long, value: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.value = value
    }

    constructor(value: Any?, argument: Long, kind: Int) {
        this.kind = kind
        this.value = value
        this.argument = argument
    }

    /**
     * Builds the reason update for the request with the given id. The dao parameter is not stored,
     * and a null reason is later written as SQL NULL.
     */
    constructor(reason: DownloadReason?, dao: DownloadDao, id: Long) {
        kind = 8
        value = reason
        argument = id
    }

    /**
     * Builds the state update (kind 6) for the request with the given id.
     */
    constructor(dao: DownloadDao, state: DownloadState, id: Long) {
        kind = 6
        value = state
        argument = id
    }

    /**
     * Returns the deleted tags for kind 3, a bookmark list for kind 5 and a request info or null
     * for kind 7. Every other kind returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val alphaProvider = value as Function0<*>
                val scope = input as DrawScope
                // The provider is called on each invoke, so the rect uses the alpha current at
                // draw time, not a value fixed at construction.
                val alpha = (alphaProvider.invoke() as Number).toFloat()
                scope.drawRect(argument, alpha = alpha)
                Unit
            }
            1 -> {
                val paddingValues = value as o3_2
                val scope = input as ContentDrawScope
                // The packed size holds the width in the upper and the height in the lower 32 bits.
                val labelWidth = Float.fromBits((argument shr 32).toInt())
                // A label width of zero or less skips the clip, and the content is drawn
                // unclipped.
                if (labelWidth > 0.0f) {
                    val padding = OutlineDefaults.innerPadding
                    val nodeScope = scope as NodeDrawScope
                    val paddingPx = nodeScope.toPx(padding)
                    val canvasScope = nodeScope.canvasScope
                    // left is the start padding in pixels minus the inner padding, and right adds
                    // the label width plus the inner padding on both sides. For example, a start
                    // padding of 16px, an inner padding of 4px and a label width of 40px give left
                    // 12 and right 4*2 + 40 + 12 = 60.
                    val left = nodeScope.toPx(paddingValues.c(nodeScope.layoutDirection)) - paddingPx
                    val two = 2f
                    var right = paddingPx * two + (labelWidth + left)
                    val layoutDirection = nodeScope.layoutDirection
                    // In left-to-right layouts the clip starts at left, clamped to zero. In
                    // right-to-left layouts it is mirrored from the canvas width, so a 200px
                    // canvas with right 60 starts the clip at 140.
                    val start = when (layoutDirection) {
                        LayoutDirection.Rtl -> Float.fromBits((canvasScope.size shr 32).toInt()) - right
                        else -> if (left < 0.0f) 0.0f else left
                    }
                    // In right-to-left layouts the end is also mirrored: the canvas width minus
                    // the clamped left, so a 200px canvas with left 12 ends the clip at 188.
                    when (nodeScope.layoutDirection) {
                        LayoutDirection.Rtl ->
                            right = Float.fromBits((canvasScope.size shr 32).toInt()) -
                                (if (!(left < 0.0f)) left else 0.0f)
                        else -> {}
                    }
                    val labelHeight = Float.fromBits((argument and 0xffffffffL).toInt())
                    // The clip band is centred on y = 0, reaching half the label height above and
                    // below it, so a 20px label gives -10 to 10.
                    val top = -labelHeight / two
                    val bottom = labelHeight / two
                    val drawContext = nodeScope.drawContext
                    val previousSize = drawContext.size
                    // The canvas is saved before clipping, and the finally block passes the
                    // context and its earlier size to DrawContexts.restore even if drawContent
                    // throws.
                    drawContext.canvas.save()
                    try {
                        // Cut the label area out of the outline before drawing the content.
                        (drawContext.transform as DrawTransform).clipRect(start, top, right, bottom, 0)
                        nodeScope.drawContent()
                    } finally {
                        DrawContexts.restore(drawContext, previousSize)
                    }
                } else {
                    (scope as NodeDrawScope).drawContent()
                }
                Unit
            }
            2 -> {
                val animation = value as ItemPlacementAnimation
                // The delta is the animatable's current offset minus the packed offset in
                // argument, so a current value of (30, 10) against a stored (20, 10) gives (10,
                // 0).
                val delta = ((input as Animatable<*, *>).value as IntOffset) - IntOffset(argument)
                animation.updatePlacementDelta(delta)
                // Invalidation runs after the delta is stored, so the next pass sees the updated
                // delta.
                animation.onInvalidate.invoke()
                Unit
            }
            3 -> {
                val source = value as AliasesSource
                input as SqliteConnection?
                val database = source.database
                // The tags are read by one blocking call and removed by a second one, so the
                // delete covers exactly the tags the first call returned. Those tags are also the
                // return value.
                val tags = DbUtils.performBlocking(database, true, false, QueryAction(argument, 11)) as List<*>
                val builder = TextUtils.newBuilder("\n        DELETE FROM aliases\n        WHERE tag IN(")
                // Adds one placeholder per tag, so the statement binds as many values as the list
                // holds.
                SqlUtils.appendPlaceholders(builder, tags.size)
                val sql = builder.append(")").append("\n").append("        ").toString()
                DbUtils.performBlocking(database, false, true, StatementAction(sql, tags, 3))
                tags
            }
            4 -> {
                val state: State<*> = value as MutableState<*>
                val scope = input as DrawScope
                // Draws one horizontal line per entry, from x = 0 to endX at the entry's y, with a
                // stroke of 1 dp in pixels. At a density of 2 that stroke is 2px.
                for (line in state.value as List<UnderlinePositions>) {
                    // Offsets are packed with x in the upper and y in the lower 32 bits.
                    val startY = line.y
                    val start = (0.0f.toRawBits().toLong() shl 32) or
                        (startY.toRawBits().toLong() and 0xffffffffL)
                    val endX = line.endX
                    val endY = line.y
                    val end = (endX.toRawBits().toLong() shl 32) or
                        (endY.toRawBits().toLong() and 0xffffffffL)
                    val strokeWidth = scope.toPx(Dp(1f))
                    scope.drawLine(argument, start, end, strokeWidth)
                }
                Unit
            }
            5 -> {
                val dao = value as BookmarkDao
                val connection = input as SqliteConnection
                // Returns the union of three sets: bookmarks updated after the time in argument,
                // bookmarks still PENDING, and bookmarks that have an article and a remote key and
                // are not PENDING_DELETE. UNION drops duplicate rows, and the ORDER BY sorts the
                // whole union newest first, with article_id breaking ties.
                val statement = connection.prepare("\n        SELECT bookmarks.*\n        FROM bookmarks \n        WHERE lastUpdatedAt > ?\n        UNION\n        SELECT bookmarks.*\n        FROM bookmarks \n        WHERE syncStatus == 'PENDING'\n        UNION\n        SELECT bookmarks.*\n        FROM bookmarks \n        INNER JOIN articles ON bookmarks.article_id=articles.id\n        JOIN bookmark_remote_keys ON bookmarks.article_id=bookmark_remote_keys.bookmarkId\n        WHERE syncStatus != 'PENDING_DELETE'\n        ORDER BY \n          lastUpdatedAt DESC,\n          article_id ASC\n    ")
                val bookmarks = try {
                    // The comparison is strict, so a bookmark updated exactly at argument is left
                    // out unless the other two sets include it.
                    statement.bindLong(1, argument)
                    // Column indices are looked up by name before stepping, so a missing column
                    // throws before any row is read.
                    val articleIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "article_id")
                    val loadDataIndex = StatementUtils.getColumnIndexOrThrow(statement, "symeZaData")
                    val lastUpdatedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "lastUpdatedAt")
                    val syncStatusIndex = StatementUtils.getColumnIndexOrThrow(statement, "syncStatus")
                    val list = ArrayList<BookmarkEntity>()
                    while (statement.step()) {
                        val articleId = statement.getText(articleIdIndex)
                        // A NULL symeZaData stays null and never reaches the converter.
                        val json: String? = if (statement.isNull(loadDataIndex)) {
                            null
                        } else {
                            statement.getText(loadDataIndex)
                        }
                        val data: SymeZaData? = if (json == null) null else dao.converters().toSymeZaData(json)
                        val lastUpdatedAt = statement.getLong(lastUpdatedAtIndex)
                        val syncStatus = statement.getText(syncStatusIndex)
                        list.add(BookmarkEntity(articleId, data, lastUpdatedAt, syncStatus))
                    }
                    list
                } finally {
                    // Closing in finally releases the statement even when a column lookup or the
                    // converter throws.
                    statement.close()
                }
                bookmarks
            }
            6 -> {
                val state = value as DownloadState
                val connection = input as SqliteConnection
                // Updates the state of the request whose id is in argument. The result of step is
                // not checked, so an id with no row changes nothing.
                val statement = connection.prepare("UPDATE download_request SET state = ? WHERE id = ?")
                try {
                    statement.bindText(1, c_2.f(state))
                    statement.bindLong(2, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            7 -> {
                val dao = value as DownloadDao
                val connection = input as SqliteConnection
                // Selects the request with the id in argument, loads its two related lists through
                // the DAO and returns them with the entity. It returns null when no row matches.
                val statement = connection.prepare("SELECT * FROM download_request WHERE id = ?")
                val info = try {
                    statement.bindLong(1, argument)
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val contentIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_id")
                    val typeIndex = StatementUtils.getColumnIndexOrThrow(statement, "type")
                    val stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state")
                    val reasonIndex = StatementUtils.getColumnIndexOrThrow(statement, "reason")
                    val progressIndex = StatementUtils.getColumnIndexOrThrow(statement, "progress")
                    val errorCodeIndex = StatementUtils.getColumnIndexOrThrow(statement, "error_code")
                    val errorStacktraceIndex = StatementUtils.getColumnIndexOrThrow(statement, "error_stacktrace")
                    val screenNameIndex = StatementUtils.getColumnIndexOrThrow(statement, "screen_name")
                    val screenSourceIndex = StatementUtils.getColumnIndexOrThrow(statement, "screen_source")
                    val contentCollectionIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_collection")
                    val contentPositionIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_position")
                    val collectionPositionIndex = StatementUtils.getColumnIndexOrThrow(statement, "collection_position")
                    val downloadMethodTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "download_method_type")
                    val downloadTaskTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "download_task_type")
                    val downloadNetworkTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "download_network_type")
                    val metadataLoadDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "metadata_load_duration")
                    val prefetchDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "prefetch_duration")
                    val unzipDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "unzip_duration")
                    val createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "created_at")
                    val startedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "started_at")
                    val updatedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "updated_at")
                    val relatedEditionIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "related_edition_teg_id")
                    val toQueueAttemptCountIndex = StatementUtils.getColumnIndexOrThrow(statement, "to_queue_attempt_count")
                    val toQueueNextAttemptAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "to_queue_next_attempt_at")
                    val isVideoIndex = StatementUtils.getColumnIndexOrThrow(statement, "is_video")
                    val firstRelations = LongMap<Any?>(null)
                    val secondRelations = LongMap<Any?>(null)
                    // Collect the keys of every row so the related rows can be loaded in bulk.
                    while (statement.step()) {
                        val key = statement.getLong(idIndex)
                        if (!firstRelations.containsKey(key)) {
                            firstRelations.put(key, ArrayList<Any?>())
                        }
                        // The second map is keyed by the same id as the first, so both maps end up
                        // holding the same keys.
                        val secondKey = statement.getLong(idIndex)
                        if (!secondRelations.containsKey(secondKey)) {
                            secondRelations.put(secondKey, ArrayList<Any?>())
                        }
                    }
                    // reset rewinds the statement, so the step below reads the first row again
                    // after the key pass has consumed the rows.
                    statement.reset()
                    // Both maps are filled before the entity is built, because its lists are
                    // looked up by id right after.
                    dao.fetchFirstRelation(connection, firstRelations)
                    dao.fetchSecondRelation(connection, secondRelations)
                    // Only the first row becomes a result. An id with no row returns null without
                    // touching the maps.
                    if (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val contentId = statement.getText(contentIdIndex)
                        val type = c_2.t(statement.getText(typeIndex))
                        val state = c_2.v(statement.getText(stateIndex))
                        val reasonText: String? = if (statement.isNull(reasonIndex)) {
                            null
                        } else {
                            statement.getText(reasonIndex)
                        }
                        val reason = if (reasonText == null) null else c_2.u(reasonText)
                        // Integer columns are read as Long and narrowed to Int.
                        val progress = statement.getLong(progressIndex).toInt()
                        val errorCode = if (statement.isNull(errorCodeIndex)) null else statement.getText(errorCodeIndex)
                        val errorStacktrace = if (statement.isNull(errorStacktraceIndex)) null else statement.getText(errorStacktraceIndex)
                        val screenName = if (statement.isNull(screenNameIndex)) null else statement.getText(screenNameIndex)
                        val screenSource = if (statement.isNull(screenSourceIndex)) null else statement.getText(screenSourceIndex)
                        val contentCollection = if (statement.isNull(contentCollectionIndex)) null else statement.getText(contentCollectionIndex)
                        val contentPosition = statement.getLong(contentPositionIndex).toInt()
                        val collectionPosition = statement.getLong(collectionPositionIndex).toInt()
                        val downloadMethodType = if (statement.isNull(downloadMethodTypeIndex)) null else statement.getText(downloadMethodTypeIndex)
                        val downloadTaskType = if (statement.isNull(downloadTaskTypeIndex)) null else statement.getText(downloadTaskTypeIndex)
                        val downloadNetworkType = if (statement.isNull(downloadNetworkTypeIndex)) null else statement.getText(downloadNetworkTypeIndex)
                        val metadataLoadDuration = statement.getLong(metadataLoadDurationIndex)
                        val prefetchDuration = statement.getLong(prefetchDurationIndex)
                        val unzipDuration = statement.getLong(unzipDurationIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        val startedAt = statement.getLong(startedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        val relatedEditionId = if (statement.isNull(relatedEditionIdIndex)) null else statement.getText(relatedEditionIdIndex)
                        val toQueueAttemptCount = statement.getLong(toQueueAttemptCountIndex).toInt()
                        val toQueueNextAttemptAt = statement.getLong(toQueueNextAttemptAtIndex)
                        // is_video is stored as an integer, and any non-zero value reads as true.
                        val isVideo = statement.getLong(isVideoIndex).toInt() != 0
                        val entity = DownloadRequestEntity(
                            id, contentId, type, state, reason, progress, errorCode, errorStacktrace,
                            screenName, screenSource, contentCollection, contentPosition, collectionPosition,
                            downloadMethodType, downloadTaskType, downloadNetworkType, metadataLoadDuration,
                            prefetchDuration, unzipDuration, createdAt, startedAt, updatedAt, relatedEditionId,
                            toQueueAttemptCount, toQueueNextAttemptAt, isVideo
                        )
                        // The key pass gave each id a list, so a missing entry here throws
                        // IllegalStateException instead of yielding null.
                        val first = firstRelations.get(statement.getLong(idIndex))
                            ?: throw IllegalStateException("Required value was null.")
                        val firstList = first as List<*>
                        val second = secondRelations.get(statement.getLong(idIndex))
                            ?: throw IllegalStateException("Required value was null.")
                        val secondList = second as List<*>
                        DownloadRequestInfo(entity, firstList, secondList)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
                info
            }
            else -> {
                // Any kind outside 0 to 7 lands here, including the 8 set by the reason
                // constructor.
                val reason = value as DownloadReason?
                val connection = input as SqliteConnection
                val statement = connection.prepare("UPDATE download_request SET reason = ? WHERE id = ?")
                try {
                    val text: String? = if (reason == null) {
                        null
                    } else {
                        reason.value
                    }
                    // A null reason, or a reason whose value is null, binds SQL NULL instead of
                    // text.
                    if (text == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, text)
                    }
                    // As in the state update, a missing id is not reported.
                    statement.bindLong(2, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
