/*
 * Acts as one function object whose behaviour is picked by kind and whose four fields are read
 * differently in each branch. The invoke argument supplies the runtime context: a fraction for
 * kind 0, a SqlConnection for kind 1 and the default branch, and a SemanticsScope for kind 2. The
 * public constructors fix or pass the kind. They also fix which types subject and key must have,
 * because each branch casts them without checking.
 */
package app.player.ui

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import app.helpers2.AppUtils
import semantics.ProgressSegment
import semantics.SemanticsHelper
import semantics.SemanticsScope
import app.util2.SqlConnection
import java.util.Date

/**
 * Shared callback selected by [kind]:
 *
 *   0:    sets a position state from a fraction of [amount] and reports it
 *   1:    updates an event's Welredor id and time
 *   2:    sets progress semantics and the content description
 *   else: runs a statement bound to [amount] followed by string bindings
 */
internal class DbWriteAction private constructor(
    val kind: Int,
    val amount: Long,
    val subject: Any?,
    val key: Any?,
) : Function1<Any?, Any?> {
    /**
     * Used for kinds 0 and 2, which both need a MutableLongState as key. The caller must pass a
     * kind that matches the state's role.
     */
    constructor(amount: Long, subject: Any?, state: MutableLongState, kind: Int) : this(kind, amount, subject, state)

    /**
     * Fixes kind at 3, which reaches the else branch. Here subject is the SQL text and captures
     * are its string bindings.
     */
    constructor(amount: Long, subject: String?, captures: ArrayList<String>) : this(3, amount, subject, captures)

    /**
     * Fixes kind 1. Here subject is the Welredor id, outer is the event time and amount is the row
     * id.
     */
    constructor(amount: Long, subject: String?, outer: Date?) : this(1, amount, subject, outer)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val inner = subject as PlayerEventListener?
                val state = key as MutableLongState
                // The fraction scales amount, and toLong truncates the result toward zero. For
                // example, amount 60000 with arg 0.5f stores 30000.
                state.longValue = (amount * (arg as Float)).toLong()
                // Reports the stored value rather than the raw fraction. A null listener skips the
                // report.
                inner?.onSleepTimerSet(state.longValue, "full")
                Unit
            }

            1 -> {
                val id = subject as String?
                val conn = arg as SqlConnection
                val stmt =
                    conn.prepare(
                        """
        UPDATE events
        SET welredorId = ?, time = ?
        WHERE id = ?
        """,
                    )
                // The finally block closes the statement even when a bind or execute call throws.
                try {
                    if (id == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindString(1, id)
                    }
                    // A null Date, or a null result from dateToMillis, stores NULL in the time
                    // column.
                    val dateMillis = AppUtils.dateToMillis(key as Date?)
                    if (dateMillis == null) {
                        stmt.bindNull(2)
                    } else {
                        stmt.bindLong(2, dateMillis)
                    }
                    // The third parameter is the WHERE id, so amount selects the row to update.
                    stmt.bindLong(3, amount)
                    stmt.execute()
                    // Kind 1 returns null, while the other branches return Unit.
                    null
                } finally {
                    stmt.close()
                }
            }

            2 -> {
                val label = subject as String
                val state: LongState = key as MutableLongState
                val ctx = arg as SemanticsScope
                SemanticsHelper.setTraversalIndex(ctx, -12.0f)
                val range = 0f..amount.toFloat()
                // The current value is the state's longValue within 0 to amount. For example, a
                // state of 40 with amount 100 reports 40 in the range 0..100.
                SemanticsHelper.setRangeInfo(ctx, ProgressSegment(state.longValue.toFloat(), range, 0))
                SemanticsHelper.setContentDescription(ctx, label)
                Unit
            }

            else -> {
                val sql = subject as String
                val bindings = key as ArrayList<String>
                val conn = arg as SqlConnection
                conn.prepare(sql).let { stmt ->
                    try {
                        stmt.bindLong(1, amount)
                        // Index 1 already holds amount, so the list binds from index 2. For
                        // example, ["a","b"] binds ?2 to "a" and ?3 to "b", and an empty list
                        // binds only amount.
                        bindings.forEachIndexed { idx, v -> stmt.bindString(idx + 2, v) }
                        stmt.execute()
                    } finally {
                        stmt.close()
                    }
                }
                Unit
            }
        }
}
