/*
 * Acts as one Function1 whose behaviour is fixed by the integer selector given at construction.
 * Each invoke casts its argument to the type that selector expects and returns a result, often
 * Unit. The branches cover copying UI state with a field cleared, SQL existence checks and a
 * remote-key lookup over a SqlConnection, turning map entries or header names into HttpHeader
 * values, and applying semantics to a scope. An argument of the wrong type for the selector fails
 * at its cast with a ClassCastException.
 */
package foryou.topics.compose

import app.paywall5.PaywallDebugUiState
import app.environment2.EnvironmentUiState
import app.http5.HttpHeader
import app.http5.HttpHeaderName
import app.shared.SharedUtils
import app.vitals.CursorUtil
import app.event3.SqlConnection
import app.typography.MyTopicCollectionRemoteKey
import semantics.SemanticsHelper
import semantics.SemanticsScope
import com.appsflyer.internal.connectors.callbacks.BillingLibraryAsyncListenersImpl

/**
 * Any selector outside 0 to 28 falls through to the else branch.
 */
class LambdaDispatcher(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (selector) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        5 -> Unit
        // Selectors 6 to 9 behave identically, returning the result of copy with addAppId set to
        // null.
        6, 7, 8, 9 -> (arg as PaywallDebugUiState).copy(
            addAppId = null,
        )
        10 -> Unit
        11 -> {
            // The cast only checks the type; the Boolean's value is ignored.
            arg as Boolean
            Unit
        }
        12 -> (arg as EnvironmentUiState).copy(isRelaunchVisible = false)
        13 -> {
            arg as Boolean
            // Returns 500L whatever the Boolean is.
            500L
        }
        14 -> BillingLibraryAsyncListenersImpl.a(arg as com.android.billingclient.api.n_2)
        15 -> {
            val connection = arg as SqlConnection
            // EXISTS always yields one row holding 0 or 1; a false step() or a 0 maps to false.
            connection.prepare("SELECT EXISTS(SELECT * FROM for_you_collections WHERE feed_type = 'ALL_TOPIC' LIMIT 1)").use { stmt ->
                stmt.step() && stmt.getLong(0).toInt() != 0
            }
        }
        16 -> {
            val connection = arg as SqlConnection
            // True when a followed topic's updated_at is later than the oldest MY_TOPIC
            // collection's updated_at. For example, an oldest collection at 100 and a follow at
            // 150 gives true. With no MY_TOPIC row, COALESCE compares against 0 instead.
            connection.prepare(
                """
        SELECT EXISTS(
            SELECT 1
            FROM follow AS f
            WHERE f.isFollowing = 1
              AND f.type = 'topic'
              AND f.updated_at > COALESCE(
                    (SELECT fyc.updated_at
                     FROM for_you_collections AS fyc
                     WHERE fyc.feed_type = 'MY_TOPIC'
                     ORDER BY fyc.updated_at ASC
                     LIMIT 1),
                    0
              )
            LIMIT 1
        )
    """
            ).use { stmt -> stmt.step() && stmt.getLong(0).toInt() != 0 }
        }
        17 -> {
            val connection = arg as SqlConnection
            // True when the remote-keys table has at least one row.
            connection.prepare("SELECT EXISTS(SELECT * FROM my_topic_collection_remote_keys LIMIT 1)").use { stmt ->
                stmt.step() && stmt.getLong(0).toInt() != 0
            }
        }
        18 -> {
            val connection = arg as SqlConnection
            // Takes the MY_TOPIC-joined remote key with the highest rowid. Columns are found by
            // name because SELECT * over a join returns both tables' columns.
            connection.prepare(
                "SELECT  *  FROM my_topic_collection_remote_keys  JOIN for_you_collections ON for_you_collections.id = my_topic_collection_remote_keys.id WHERE feed_type = 'MY_TOPIC' ORDER BY my_topic_collection_remote_keys.rowid DESC  LIMIT 1"
            ).use { stmt ->
                val idIndex = CursorUtil.getIndex(stmt, "id")
                val prevIndex = CursorUtil.getIndex(stmt, "prev_cursor")
                val nextIndex = CursorUtil.getIndex(stmt, "next_cursor")
                val updatedAtIndex = CursorUtil.getIndex(stmt, "updated_at")

                // No matching row gives null; null prev and next cursors stay null rather than
                // being read as text.
                if (stmt.step()) {
                    MyTopicCollectionRemoteKey(
                        id = stmt.getText(idIndex),
                        prevCursor = if (stmt.isNull(prevIndex)) null else stmt.getText(prevIndex),
                        nextCursor = if (stmt.isNull(nextIndex)) null else stmt.getText(nextIndex),
                        updatedAt = stmt.getLong(updatedAtIndex)
                    )
                } else {
                    null
                }
            }
        }
        19 -> {
            val entry = arg as Map.Entry<*, *>
            // The header is named by the key's rawText, and the entry value is passed through
            // unchanged.
            HttpHeader((entry.key as HttpHeaderName).rawText, entry.value)
        }
        20 -> {
            val entry = arg as Map.Entry<*, *>
            // String keys are wrapped through SharedUtils.wrapAsSource instead of taking rawText.
            HttpHeader(SharedUtils.wrapAsSource(entry.key as String), entry.value)
        }
        21 -> (arg as HttpHeaderName).rawText
        22 -> SharedUtils.wrapAsSource(arg as String)
        23 -> {
            val scope = arg as SemanticsScope
            // Selectors 23 and 25 do the same thing: apply semantics to the scope, then return
            // Unit.
            SemanticsHelper.applySemantics(scope)
            Unit
        }
        24 -> Unit
        25 -> {
            val scope = arg as SemanticsScope
            SemanticsHelper.applySemantics(scope)
            Unit
        }
        26 -> Unit
        27 -> Unit
        28 -> {
            // Builds a new value from the entry's buffer alone.
            val entry = arg as BufferEntry
            BufferEntryFactory.create(entry.buffer)
        }
        else -> (arg as Bounds?) == null
    }
}
