/*
 * Runs one of many small actions chosen by `selector`, using the single `Long` in `value` as the
 * only parameter. The actions are SQL reads, updates and deletes, drawing on a `CanvasRenderer`,
 * writing semantics or storage, and time-window checks. Each SQL branch follows the same order:
 * prepare the statement, bind `value`, step, then close it in `finally`, so the statement is
 * released even when binding or stepping throws. Callers must pass an argument of the type the
 * chosen branch casts to; any other type throws `ClassCastException`. The result type also depends
 * on the branch: `Int?`, a row count, a list, a `Boolean`, `Unit` or `null`.
 */
package app.dispatch3

import app.compose.LineDimens
import app.compose.StrokeDimens
import app.draw.CanvasRenderer
import app.logging4.AppUtils
import converters.DimensionsConverter
import database.SqlConnection
import dbutil.ConnectionUtils
import dbutil.StatementUtils
import drawing.OutlineDrawer
import graphics.Brushes
import handles.HandleKind
import keys.StorageKeys
import metrics.MetricEntity
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandleSemantics
import selection.HandleShapes
import semantics.SemanticsScope
import storage.TransactionScope
import app.theme.Dimens

/**
 * `selector` picks the branch inside `invoke`. `value` serves as a row id, a cutoff, a timestamp
 * or the first argument of a drawing or storage call, depending on that branch.
 */
class LongKeyActionFunction(
    val value: Long,
    val selector: Int
) : Function1<Any?, Any?> {

    // Line-drawing variant; only the first value is kept.
    constructor(value: Long, unusedFirst: Long, unusedSecond: Long, unusedThird: Long) : this(value, 11)

    /**
     * Every branch either returns or throws, so the `when` needs no result after it. Any selector
     * outside 0–22, including a negative one, falls into the final bookmark delete.
     */
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val id = this.value
                val connection = value as SqlConnection
                val statement = connection.prepare("SELECT to_queue_attempt_count FROM download_request WHERE id = ?")
                try {
                    statement.bindLong(1, id)
                    // Returns `null` both when no row matches the id and when the column is SQL
                    // NULL; otherwise the stored `Long` is narrowed to `Int`.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                } finally {
                    statement.close()
                }
            }

            1 -> {
                val id = this.value
                val connection = value as SqlConnection
                // The increment happens inside SQL, so no read-then-write is needed. An id with no
                // row changes nothing and still returns `Unit`.
                val statement = connection.prepare("UPDATE download_request SET to_queue_attempt_count = to_queue_attempt_count + 1 WHERE id = ?")
                try {
                    statement.bindLong(1, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            2 -> {
                val id = this.value
                val connection = value as SqlConnection
                val statement = connection.prepare("DELETE FROM download_request WHERE id = ?")
                try {
                    statement.bindLong(1, id)
                    statement.step()
                    // The changed-row count is read after the step and before the statement
                    // closes. It is 0 when the id does not exist.
                    return ConnectionUtils.changedRowCount(connection)
                } finally {
                    statement.close()
                }
            }

            3 -> {
                val id = this.value
                val connection = value as SqlConnection
                // Both the attempt count and the next-attempt time are cleared in one statement,
                // so the two never disagree for that row.
                val statement = connection.prepare("UPDATE download_request SET to_queue_attempt_count = 0, to_queue_next_attempt_at = 0 WHERE id = ?")
                try {
                    statement.bindLong(1, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            4 -> {
                val scope = value as CanvasRenderer
                val inset = Dimens.lineInset
                val strokeWidth = scope.toPx(inset) / 2
                // Points and sizes are two floats packed into one `Long`, with x in the high 32
                // bits and y in the low 32 bits. The `4294967295L` mask keeps only the low half,
                // here used as the height.
                val height = java.lang.Float.intBitsToFloat((scope.size() and 4294967295L).toInt())
                val lineY = scope.toPx(inset) + height
                // Builds the start point (inset, inset + height) from raw float bits. For example,
                // an inset of 8px and a height of 100 give y = 108, with a stroke of 8 / 2 = 4.
                val start = java.lang.Float.floatToRawIntBits(scope.toPx(inset)).toLong() shl 32 or
                    (java.lang.Float.floatToRawIntBits(lineY).toLong() and 4294967295L)
                // The end point reuses the same y, and its x is the high half of `size()`, so the
                // line is horizontal and runs to the right edge.
                val end = java.lang.Float.floatToRawIntBits(
                    java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt())
                ).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(lineY).toLong() and 4294967295L)
                scope.drawLine(this.value, start, end, strokeWidth)
                return Unit
            }

            5 -> {
                val scope = value as CanvasRenderer
                // Draws along y = 0 from x = 0 to the right edge, with a stroke of `toPx(1f)`.
                val start = java.lang.Float.floatToRawIntBits(0f).toLong() shl 32 or
                    (java.lang.Float.floatToRawIntBits(0f).toLong() and 4294967295L)
                val end = java.lang.Float.floatToRawIntBits(
                    java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt())
                ).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(0f).toLong() and 4294967295L)
                val strokeWidth = scope.toPx(1f)
                scope.drawLine(this.value, start, end, strokeWidth)
                return Unit
            }

            6 -> {
                val scope = value as CanvasRenderer
                scope.drawCircle(this.value)
                return Unit
            }

            7 -> {
                val scope = value as CanvasRenderer
                scope.drawRect(this.value)
                return Unit
            }

            8 -> {
                val contextId = this.value
                val statement = (value as SqlConnection)
                    .prepare("\n        SELECT count(*) from metrics\n        WHERE contextId = ?\n    ")
                try {
                    statement.bindLong(1, contextId)
                    return if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }

            9 -> {
                val contextId = this.value
                val statement = (value as SqlConnection)
                    .prepare("\n        SELECT * from metrics\n        WHERE contextId = ?\n    ")
                try {
                    statement.bindLong(1, contextId)
                    // Column positions are looked up by name once, before the loop, so each row is
                    // read by index no matter how `SELECT *` orders the columns.
                    val idIndex = StatementUtils.columnIndex(statement, "id")
                    val nameIndex = StatementUtils.columnIndex(statement, "name")
                    val valueIndex = StatementUtils.columnIndex(statement, "value")
                    val timeIndex = StatementUtils.columnIndex(statement, "time")
                    val contextIdIndex = StatementUtils.columnIndex(statement, "contextId")
                    val dimensionsIndex = StatementUtils.columnIndex(statement, "dimensions")
                    val list = ArrayList<MetricEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val metricValue = statement.getDouble(valueIndex)
                        // A NULL time is passed to `millisToDate` as `null` rather than being
                        // skipped.
                        val time = AppUtils.millisToDate(
                            if (statement.isNull(timeIndex)) null else statement.getLong(timeIndex)
                        )
                        val rowContextId = statement.getLong(contextIdIndex)
                        val dimensionsText =
                            if (statement.isNull(dimensionsIndex)) null else statement.getText(dimensionsIndex)
                        // The dimensions text, possibly `null`, goes through
                        // `DimensionsConverter.toMap`, so each `MetricEntity` gets whatever map
                        // that conversion yields.
                        val dimensions = DimensionsConverter.toMap(dimensionsText)
                        list.add(MetricEntity(id, name, metricValue, time, rowContextId, dimensions))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }

            10 -> {
                val entry = value as Map.Entry<*, *>
                // The map entry's value must be a `Number`; it is widened to `Long` before the
                // subtraction.
                val timestamp = (entry.value as Number).toLong()
                val elapsed = this.value - timestamp
                // Returns `true` when the entry lies outside the window [0, 30000). For example,
                // with `value` 100000, a timestamp of 80000 gives elapsed 20000 and returns
                // `false`, while a timestamp of 120000 gives −20000 and returns `true`.
                return !(0L <= elapsed && elapsed < 30000L)
            }

            11 -> {
                val scope = value as CanvasRenderer
                // The points sit at the vertical center, at x = 0 and x = width. In right-to-left
                // layout, start and end are swapped so the line runs from the right edge.
                val isRtl = scope.layoutDirection == oo.w.Rtl
                val centerY = java.lang.Float.intBitsToFloat((scope.center() and 4294967295L).toInt())
                val leftPoint = java.lang.Float.floatToRawIntBits(centerY).toLong() and 4294967295L or
                    (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32)
                val width = java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt())
                val rightCenterY = java.lang.Float.intBitsToFloat((scope.center() and 4294967295L).toInt())
                val rightPoint = 4294967295L and java.lang.Float.floatToRawIntBits(rightCenterY).toLong() or
                    (java.lang.Float.floatToRawIntBits(width).toLong() shl 32)
                val start = if (isRtl) rightPoint else leftPoint
                val end = if (isRtl) leftPoint else rightPoint
                scope.toPx(LineDimens.inset)
                val strokeWidth = scope.toPx(StrokeDimens.width)
                scope.drawLine(this.value, start, end, strokeWidth, 1)
                val startX = (start shr 32).toInt()
                java.lang.Float.intBitsToFloat(startX)
                java.lang.Float.intBitsToFloat((end shr 32).toInt())
                java.lang.Float.intBitsToFloat(startX)
                // This variant ends once the line is drawn.
                return Unit
            }

            12 -> {
                (value as TransactionScope).putLong(StorageKeys.longKey, this.value)
                return null
            }

            13 -> {
                val cacheScope = value as vm.i_2
                // The radius is half of the width, taken from the high 32 bits of the cache
                // scope's size.
                val radius = java.lang.Float.intBitsToFloat((cacheScope.params.size() shr 32).toInt()) / 2.0f
                val outline = HandleShapes.createOutline(cacheScope, radius)
                val brush = Brushes.solid(this.value)
                // The outline and a solid brush built from `value` are handed to `onDraw`, and
                // whatever `onDraw` returns becomes this function's result.
                return cacheScope.onDraw(OutlineDrawer(radius, outline, brush, 4))
            }

            14 -> {
                val scope = value as SemanticsScope
                val key = HandleSemantics.handleInfoKey
                val kind = HandleKind.Cursor
                val anchor = HandleAnchor.Middle
                val position = this.value
                // Sets a cursor-kind handle with a middle anchor at `value`, with the final flag
                // set to `true`.
                scope.set(key, HandleInfo(kind, position, anchor, true))
                return Unit
            }

            15 -> {
                // Returns `value` unchanged, boxed as a `Long`, and ignores the argument.
                return this.value
            }

            16 -> {
                val expiry = this.value
                val statement = (value as SqlConnection)
                    .prepare("\n            SELECT tag FROM aliases\n            WHERE expiry <= ?\n        ")
                try {
                    statement.bindLong(1, expiry)
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        list.add(if (statement.isNull(0)) null else statement.getText(0))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }

            17 -> {
                val cachedBefore = this.value
                val connection = value as SqlConnection
                // Finds articles cached before the cutoff that no listed table refers to. A
                // podcast article counts as referenced only when its episode appears in
                // `download_request` or `audio_track_item`.
                val statement = connection.prepare("SELECT id FROM articles WHERE cachedAt < ? AND id NOT IN (SELECT article_id FROM bookmarks UNION SELECT article_teg_id FROM for_you_collection_articles UNION SELECT article_teg_id FROM feed_collection_articles UNION SELECT itemId FROM home_collection_items UNION SELECT item_id FROM topic_collection_items UNION SELECT article_id FROM tag_articles UNION SELECT articleId FROM weekly_edition_section_articles UNION SELECT articleId FROM weekly_edition_articles UNION SELECT content_id FROM download_request UNION SELECT article_id FROM edition_article_files UNION SELECT track_id FROM audio_track_item UNION SELECT article_teg_id FROM brirarix_histories WHERE article_teg_id IS NOT NULL UNION SELECT article_id FROM podcast_article WHERE podcast_episode_id IN (SELECT content_id FROM download_request UNION SELECT track_id FROM audio_track_item)) LIMIT ?")
                try {
                    statement.bindLong(1, cachedBefore)
                    // At most 5000 ids come back per call, so a caller handling more rows has to
                    // call this again.
                    statement.bindLong(2, 5000L)
                    val list = ArrayList<String>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }

            18 -> {
                val updatedBefore = this.value
                val connection = value as SqlConnection
                // Only rows with a positive position and `updated_at` in (0, cutoff] are reset, so
                // rows with `updated_at` of 0 are never touched.
                val statement = connection.prepare("UPDATE audio_track_item SET last_playback_position = 0 WHERE last_playback_position > 0 AND updated_at > 0 AND updated_at <= ?")
                try {
                    statement.bindLong(1, updatedBefore)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            19 -> {
                val now = this.value
                val connection = value as SqlConnection
                // Rows with a NULL `expiresAfter` are never deleted. A row whose timestamp +
                // `expiresAfter` equals `now` also stays, because the comparison is strict.
                val statement = connection.prepare("DELETE FROM offline_network_requests WHERE (expiresAfter IS NOT NULL AND timestamp + expiresAfter < ?)")
                try {
                    statement.bindLong(1, now)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            20 -> {
                val updatedBefore = this.value
                val connection = value as SqlConnection
                // Removes non-video history rows whose listen never completed and whose last
                // update is at or before the cutoff. Rows with `sync_status` `'PENDING'` are
                // always kept.
                val statement = connection.prepare("DELETE FROM brirarix_histories WHERE audio_listen_completed = 0 AND content_type != 'video' AND last_updated_at <= ? AND sync_status != 'PENDING'")
                try {
                    statement.bindLong(1, updatedBefore)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            21 -> {
                val updatedBefore = this.value
                val connection = value as SqlConnection
                // Same rule as selector 20, but for video rows, and it checks `watch_completed`
                // instead of `audio_listen_completed`.
                val statement = connection.prepare("DELETE FROM brirarix_histories WHERE watch_completed = 0 AND content_type == 'video' AND last_updated_at <= ? AND sync_status != 'PENDING'")
                try {
                    statement.bindLong(1, updatedBefore)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            22 -> {
                val timestamp = value as Long
                val elapsed = this.value - timestamp
                // Same check as selector 10, but the argument is a plain `Long` and the window is
                // [0, 3000).
                return !(0L <= elapsed && elapsed < 3000L)
            }

            else -> {
                val updatedSince = this.value
                val connection = value as SqlConnection
                // Unlike the other cutoffs, this is a lower bound: only `'SYNCED'` bookmarks
                // updated at or after `value` are deleted, and the changed-row count is returned.
                val statement = connection.prepare("DELETE FROM bookmarks WHERE syncStatus = 'SYNCED' AND lastUpdatedAt >= ?")
                try {
                    statement.bindLong(1, updatedSince)
                    statement.step()
                    return ConnectionUtils.changedRowCount(connection)
                } finally {
                    statement.close()
                }
            }
        }
    }

}
