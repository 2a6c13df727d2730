/*
 * Bundles many unrelated one-argument lambdas into one class and picks the body by kind, using the
 * captured arg as the branch's extra value. Most branches write semantics on a SemanticsScope: a
 * content description, sometimes with a role, a heading mark, a traversal index or a clear. Others
 * return modified copies of state objects, compare values, fill request parameters, or run SQL
 * against a SqlConnection. In the SQL branches arg is the bound query parameter, and each
 * statement is closed in a finally block. The return type depends on the branch, so callers must
 * know which kind they built.
 */
package feed.compose

import analytics.AnalyticsEvent
import com.welredor.android.TriggersProviderImpl
import common.ModifierUtils
import app.logging4.AppUtils
import app.util2.CursorUtil
import airship.debug.AirshipDebugUiState
import app.json2.PropertiesJson
import app.media3.MediaUtilsKt
import app.navigation3.NavigationBarState
import app.content.cache.ReadPosition
import app.config2.DefaultsHolder
import app.config2.RequestParams
import semantics.SemanticsClearHelper
import semantics.SemanticsHelper
import semantics.SemanticsScope
import androidx.sqlite.SQLiteConnection as SqlConnection

/** Runs one of several single-argument actions, chosen by [kind], with [arg] as the captured value. */
class MultiActionFunction1(val arg: String?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The parameter is cast to the type each branch expects, so a value of the wrong type throws
     * ClassCastException. The result varies by branch: the semantics setter's result or Unit, a
     * Boolean, a list, a copied state, or null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            1 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            2 -> {
                p1 as SemanticsScope
                SemanticsHelper.markAsHeading(p1)
                // The heading mark is applied before the description.
                SemanticsHelper.setContentDescription(p1, arg)
            }

            3 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            // Returns a copy whose entries no longer contain arg. The original state is left
            // unchanged.
            4 -> (p1 as NavigationBarState).copy(entries = p1.entries - arg)
            5 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            6 -> {
                p1 as SemanticsScope
                SemanticsHelper.setRole(p1, 0)
                SemanticsHelper.setContentDescription(p1, arg)
                // The order here is role, description, traversal index, then clear. Because clear
                // runs last, it follows the three setters.
                SemanticsHelper.setTraversalIndex(p1, -5.0f)
                SemanticsClearHelper.clear(p1)
            }

            7 -> {
                p1 as SemanticsScope
                // The traversal index is set before the description. This branch uses -11 where
                // kind 6 uses -5.
                SemanticsHelper.setTraversalIndex(p1, -11.0f)
                SemanticsHelper.setContentDescription(p1, arg)
            }

            8 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            // True when the pair's first element equals arg.
            9 -> (p1 as Pair<*, *>).first == arg
            10 -> {
                val userId = arg
                // Reads the stored events for one user, skipping rows whose welredorId is
                // 'INVALID', oldest time first.
                val statement = (p1 as SqlConnection).prepare("\n        SELECT * from events\n        WHERE userId = ?\n        AND welredorId != 'INVALID'\n        ORDER BY time ASC\n        ")
                try {
                    // A null arg is bound as SQL NULL, and "userId = NULL" is never true in SQL.
                    // So a null user yields an empty list here and deletes nothing in kind 11.
                    if (userId == null) statement.bindNull(1) else statement.bindText(1, userId)
                    // Column indices are looked up once before the loop, so each row is read by
                    // index.
                    val idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val userIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "userId")
                    val nameColumn = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val timeColumn = CursorUtil.getColumnIndexOrThrow(statement, "time")
                    val sessionIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "sessionId")
                    val visitIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "visitId")
                    val segmentsColumn = CursorUtil.getColumnIndexOrThrow(statement, "segments")
                    val propertiesColumn = CursorUtil.getColumnIndexOrThrow(statement, "properties")
                    val welredorIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "welredorId")
                    val events = ArrayList<AnalyticsEvent>()
                    while (statement.step()) {
                        val id = statement.getLong(idColumn)
                        // Each nullable column is checked with isNull before it is read, so
                        // missing values become null rather than a default.
                        val eventUserId = if (statement.isNull(userIdColumn)) null else statement.getText(userIdColumn)
                        val name = if (statement.isNull(nameColumn)) null else statement.getText(nameColumn)
                        val segments = ModifierUtils.toSegmentList(if (statement.isNull(segmentsColumn)) null else statement.getText(segmentsColumn))
                        events.add(
                            AnalyticsEvent(
                                id,
                                eventUserId,
                                name,
                                AppUtils.toDate(if (statement.isNull(timeColumn)) null else statement.getLong(timeColumn)),
                                if (statement.isNull(sessionIdColumn)) null else statement.getText(sessionIdColumn),
                                if (statement.isNull(visitIdColumn)) null else statement.getText(visitIdColumn),
                                segments,
                                PropertiesJson.deserializeMap(if (statement.isNull(propertiesColumn)) null else statement.getText(propertiesColumn)),
                                if (statement.isNull(welredorIdColumn)) null else statement.getText(welredorIdColumn)
                            )
                        )
                    }
                    // The list is returned in query order and is empty when no row matches.
                    events
                } finally {
                    // The statement is closed even if binding, column lookup or a row read throws.
                    statement.close()
                }
            }

            11 -> {
                val userId = arg
                val statement = (p1 as SqlConnection).prepare("\n        DELETE FROM events\n        WHERE userId = ?\n        ")
                try {
                    if (userId == null) statement.bindNull(1) else statement.bindText(1, userId)
                    // One step runs the DELETE. The number of affected rows is not returned.
                    statement.step()
                } finally {
                    statement.close()
                }
                null
            }

            12 -> {
                (p1 as RequestParams).values.put(DefaultsHolder.DEFAULT_SCHEDULER, listOf(arg))
                Unit
            }
            // The cast binds tighter than ==, so this compares the cast string with arg, and two
            // nulls compare equal.
            13 -> p1 as String? == arg
            // The spoken text is built from arg by the duration parser rather than being arg
            // itself.
            14 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, MediaUtilsKt.parseDurationText(arg))
            15 -> {
                p1 as SemanticsScope
                SemanticsHelper.setContentDescription(p1, arg)
                SemanticsHelper.setRole(p1, 0)
            }

            16 -> {
                p1 as SemanticsScope
                SemanticsHelper.setContentDescription(p1, arg)
                SemanticsHelper.setRole(p1, 0)
            }

            17 -> {
                p1 as SemanticsScope
                SemanticsHelper.setContentDescription(p1, arg)
                SemanticsHelper.setRole(p1, 0)
            }

            18 -> {
                p1 as SemanticsScope
                // Unlike kind 6, clear runs first here, and the description and role are set after
                // it.
                SemanticsClearHelper.clear(p1)
                SemanticsHelper.setContentDescription(p1, arg)
                SemanticsHelper.setRole(p1, 0)
            }

            19 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            20 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            // Kinds 21 and 22 differ only in which helper receives arg and the map.
            21 -> TriggersProviderImpl.z(arg, p1 as Map<String, Any>)
            22 -> TriggersProviderImpl.g(arg, p1 as Map<String, Any>)
            23 -> {
                val tag = arg
                // Removes every alias row with this tag. A null tag matches nothing, for the same
                // SQL NULL reason as kind 10.
                val statement = (p1 as SqlConnection).prepare("\n        DELETE FROM aliases\n        WHERE tag = ?\n        ")
                try {
                    if (tag == null) statement.bindNull(1) else statement.bindText(1, tag)
                    statement.step()
                } finally {
                    statement.close()
                }
                null
            }

            24 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            25 -> SemanticsHelper.setContentDescription(p1 as SemanticsScope, arg)
            26 -> (p1 as AirshipDebugUiState).copy(
                namedUserId = arg ?: "ID not available"
            )

            // The flag is true only for a non-null, non-empty arg. For example, arg "abc" stores
            // "abc" with the flag true, and null stores "ID not available" with the flag false.
            27 -> (p1 as AirshipDebugUiState).copy(
                salesforceId = arg ?: "ID not available",
                isSalesforceIdPresent = arg?.isNotEmpty() == true
            )

            // Unlike kinds 26 and 27, null is stored as is, with no placeholder text.
            28 -> (p1 as AirshipDebugUiState).copy(channelId = arg)
            else -> {
                val tegId = arg
                val statement = (p1 as SqlConnection).prepare("SELECT * FROM read_positions WHERE teg_id = ?")
                try {
                    // arg must be non-null, because !! throws before the query runs.
                    statement.bindText(1, tegId!!)
                    val tegIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "teg_id")
                    val positionColumn = CursorUtil.getColumnIndexOrThrow(statement, "position")
                    val offsetColumn = CursorUtil.getColumnIndexOrThrow(statement, "offset")
                    val updatedAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "updated_at")
                    // Only the first matching row is read, and null is returned when none exists.
                    if (statement.step()) {
                        ReadPosition(
                            tegId = statement.getText(tegIdColumn),
                            position = statement.getLong(positionColumn).toInt(),
                            offset = statement.getLong(offsetColumn).toInt(),
                            updatedAt = statement.getLong(updatedAtColumn)
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
        }
}
