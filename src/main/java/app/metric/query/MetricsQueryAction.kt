/*
 * One function object that dispatches on kind to SQLite queries, drawing routines, staleness
 * checks and semantics or event updates, all driven by the single captured Long key. Database
 * kinds cast the input to a SQLiteConnection, bind key as the only parameter, and close the
 * statement in finally even when stepping throws. Drawing kinds cast the input to a DrawScope or
 * DrawContext and read key as a packed Color or brush value. The input's expected type depends on
 * kind, and a mismatched input throws ClassCastException.
 */
package app.metric.query

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.brushes.ColorConverter
import app.compose.state.CursorTarget
import app.drawing.DrawContext
import app.events.EventSink
import app.helpers2.AppUtils
import app.home.AnchorKind
import app.home.AnchoredRange
import app.home.CellKey
import app.home.GradientUtils
import app.json2.MapJson
import app.lambdas2.SizeTokens
import app.lambdas2.SliderComponents
import app.metric.entity.Metric
import app.sync2.BlurParams
import app.theme.Dimens
import app.util5.SyncTag
import semantics.SemanticsScope

/**
 * Single-argument action whose behaviour is selected by [kind]; [key] is the captured
 * id, timestamp or color value.
 */
class MetricsQueryAction(
    @JvmField val key: Long,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    // Always builds the centered line action (kind 7); only the first value is kept.
    constructor(key: Long, extra1: Long, extra2: Long, extra3: Long) : this(key, 7)

    /**
     * Each branch returns its own result type: Int, List, Boolean, Long, Int?, or Unit for
     * side-effect-only kinds.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val contextId = this.key
                // Counts the metrics stored under the context id in key.
                val statement = (input as SQLiteConnection).prepare(
                    "\n        SELECT count(*) from metrics\n        WHERE contextId = ?\n    ",
                )
                try {
                    statement.bindLong(1, contextId)
                    // COUNT always yields one row; the 0 covers a step that returns no row.
                    return if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val contextId = this.key
                val statement = (input as SQLiteConnection).prepare(
                    "\n        SELECT * from metrics\n        WHERE contextId = ?\n    ",
                )
                // Loads every metric of the context in key into a new list, which is empty when
                // none match.
                val result = ArrayList<Metric>()
                try {
                    statement.bindLong(1, contextId)
                    // Column indexes are resolved once before the loop, and a missing column
                    // throws before any row is read.
                    val id = getColumnIndexOrThrow(statement, "id")
                    val name = getColumnIndexOrThrow(statement, "name")
                    val value = getColumnIndexOrThrow(statement, "value")
                    val time = getColumnIndexOrThrow(statement, "time")
                    val contextIdColumn = getColumnIndexOrThrow(statement, "contextId")
                    val dimensions = getColumnIndexOrThrow(statement, "dimensions")
                    while (statement.step()) {
                        val item = Metric(
                            id = statement.getLong(id),
                            name = if (statement.isNull(name)) null else statement.getText(name),
                            value = statement.getDouble(value),
                            time = AppUtils.longToDate(if (statement.isNull(time)) null else statement.getLong(time)),
                            contextId = statement.getLong(contextIdColumn),
                            dimensions = MapJson.deserialize(if (statement.isNull(dimensions)) null else statement.getText(dimensions)),
                        )
                        result.add(item)
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            2 -> {
                val drawScope = input as DrawScope
                // key is reinterpreted as the unsigned packed color value, and the rectangle fills
                // the whole draw area.
                drawScope.drawRect(Color(this.key.toULong()))
                return Unit
            }
            3 -> {
                val drawScope = input as DrawScope
                val color = Color(this.key.toULong())
                with(drawScope) {
                    // A 1dp line along the top edge spanning the full width.
                    drawLine(color, Offset(0.0f, 0.0f), Offset(size.width, 0.0f), 1.dp.toPx())
                }
                return Unit
            }
            4 -> {
                val drawScope = input as DrawScope
                // Uses drawCircle's default center and radius, which fit the draw area.
                drawScope.drawCircle(Color(this.key.toULong()))
                return Unit
            }
            5 -> {
                val entry = input as Map.Entry<*, *>
                // The entry's value must be a Number. For example, key 100000 and value 80000 give
                // elapsed 20000, which returns false (fresh), while a value after key gives a
                // negative elapsed and returns true.
                val value = (entry.value as Number).toLong()
                // Stale unless the stored time lies within the last 30 seconds.
                val elapsed = this.key - value
                return !(0L <= elapsed && elapsed < 30000L)
            }
            6 -> {
                val eventSink = input as EventSink
                // Stores key under SyncTag.key, and the branch yields null rather than Unit.
                eventSink.put(SyncTag.key, this.key)
                return null
            }
            7 -> {
                val drawScope = input as DrawScope
                val color = Color(this.key.toULong())
                // In right-to-left layouts start and end swap, so the line begins at the right
                // edge. The stroke has round caps.
                val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
                // Horizontal line through the vertical center, drawn from the layout's start edge.
                val left = Offset(0.0f, drawScope.center.y)
                val right = Offset(drawScope.size.width, drawScope.center.y)
                val start = if (isRtl) right else left
                val end = if (isRtl) left else right
                with(drawScope) {
                    SliderComponents.spacing.toPx()
                    drawLine(color, start, end, SizeTokens.lineWidth.toPx(), StrokeCap.Round)
                }
                start.x
                end.x
                start.x
                return Unit
            }
            // Ignores the input and returns the captured key.
            8 -> return this.key
            9 -> {
                val drawContext = input as DrawContext
                // The radius is half the draw width, so a width of 200 gives a radius of 100 for
                // both the shader and the blur parameters.
                val radius = drawContext.params.size.width / 2.0f
                val shader = GradientUtils.createShader(drawContext, radius)
                // key is converted to a brush and passed, together with the radius and shader, to
                // the context's draw callback, whose result is returned.
                val brush = ColorConverter.fromColor(this.key)
                return drawContext.onDraw(BlurParams(radius, shader, brush, 4))
            }
            10 -> {
                val semanticsScope = input as SemanticsScope
                // Sets a middle-anchored cursor range at position key in the semantics.
                semanticsScope.set(
                    CellKey.anchorKey,
                    AnchoredRange(
                        CursorTarget.Cursor,
                        this.key,
                        AnchorKind.Middle,
                        true,
                    ),
                )
                return Unit
            }
            11 -> {
                val expiry = this.key
                // Collects the tags of aliases whose expiry is at or before key, and null tags
                // stay in the list as null.
                val statement = (input as SQLiteConnection).prepare(
                    "\n            SELECT tag FROM aliases\n            WHERE expiry <= ?\n        ",
                )
                val result = ArrayList<String?>()
                try {
                    statement.bindLong(1, expiry)
                    while (statement.step()) {
                        result.add(if (statement.isNull(0)) null else statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            12 -> {
                val cutoff = this.key
                val connection = input as SQLiteConnection
                // The updated_at > 0 clause leaves rows with a zero timestamp unchanged even when
                // they fall before the cutoff.
                val statement = connection.prepare("UPDATE audio_track_item SET last_playback_position = 0 WHERE last_playback_position > 0 AND updated_at > 0 AND updated_at <= ?")
                try {
                    statement.bindLong(1, cutoff)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            13 -> {
                val now = this.key
                val connection = input as SQLiteConnection
                // Rows with a null expiresAfter are never deleted. For example, timestamp 1000 and
                // expiresAfter 500 with key 1600 give 1500 < 1600, so the row is removed.
                val statement = connection.prepare("DELETE FROM offline_network_requests WHERE (expiresAfter IS NOT NULL AND timestamp + expiresAfter < ?)")
                try {
                    statement.bindLong(1, now)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            14 -> {
                val cutoff = this.key
                val connection = input as SQLiteConnection
                // Removes unfinished non-video history rows last updated at or before key, and the
                // branch returns Unit instead of a count.
                val statement = connection.prepare("DELETE FROM brirarix_histories WHERE audio_listen_completed = 0 AND content_type != 'video' AND last_updated_at <= ?")
                try {
                    statement.bindLong(1, cutoff)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            15 -> {
                val cutoff = this.key
                val connection = input as SQLiteConnection
                // Video counterpart of the previous kind: it checks watch_completed where that
                // kind checks audio_listen_completed.
                val statement = connection.prepare("DELETE FROM brirarix_histories WHERE watch_completed = 0 AND content_type == 'video' AND last_updated_at <= ?")
                try {
                    statement.bindLong(1, cutoff)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            16 -> {
                // The input must be a boxed Long. For example, key 10000 and input 8000 give
                // elapsed 2000, which returns false; an input of 6000 gives 4000, which returns
                // true.
                val value = input as Long
                // Stale unless the given time lies within the last 3 seconds.
                val elapsed = this.key - value
                return !(0L <= elapsed && elapsed < 3000L)
            }
            17 -> {
                val cutoff = this.key
                val connection = input as SQLiteConnection
                // Deletes synced bookmarks updated at or after key. The changed-row count is read
                // before the statement closes.
                val statement = connection.prepare("DELETE FROM bookmarks WHERE syncStatus = 'SYNCED' AND lastUpdatedAt >= ?")
                try {
                    statement.bindLong(1, cutoff)
                    statement.step()
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val requestId = this.key
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT to_queue_attempt_count FROM download_request WHERE id = ?")
                try {
                    statement.bindLong(1, requestId)
                    // Returns null both when no request has id key and when its counter column is
                    // NULL.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val requestId = this.key
                val connection = input as SQLiteConnection
                // An SQL NULL counter stays NULL after the increment, because NULL + 1 is NULL.
                val statement = connection.prepare("UPDATE download_request SET to_queue_attempt_count = to_queue_attempt_count + 1 WHERE id = ?")
                try {
                    statement.bindLong(1, requestId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            20 -> {
                val requestId = this.key
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM download_request WHERE id = ?")
                try {
                    statement.bindLong(1, requestId)
                    statement.step()
                    // Returns the rows deleted by this statement, 0 when no request had id key and
                    // 1 when it was removed.
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val requestId = this.key
                val connection = input as SQLiteConnection
                // Clears both the attempt counter and the next-attempt time, so the request is
                // treated as never retried.
                val statement = connection.prepare("UPDATE download_request SET to_queue_attempt_count = 0, to_queue_next_attempt_at = 0 WHERE id = ?")
                try {
                    statement.bindLong(1, requestId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                val drawScope = input as DrawScope
                val color = Color(this.key.toULong())
                // Line just below the bottom edge, inset from the left by the border width.
                with(drawScope) {
                    // The stroke is half the border width. For example, a border of 2px draws a
                    // 1px line at height + 2 from x = 2 to the right edge.
                    val half = Dimens.borderWidth.toPx() / 2
                    val y = size.height + Dimens.borderWidth.toPx()
                    drawLine(color, Offset(Dimens.borderWidth.toPx(), y), Offset(size.width, y), half)
                }
                return Unit
            }
        }
    }
}
