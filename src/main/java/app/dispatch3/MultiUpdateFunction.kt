/*
 * Holds one `Long`, one loosely typed `text` value and one `payload`, and `selector` chooses how
 * `invoke` reads them. Branch 0 runs caller-supplied SQL with `value` as the first parameter, and
 * branch 1 sets a `MutableLongState` from a fraction. Branch 2 writes slider semantics, and every
 * other selector updates an `events` row. Each constructor stores the types its branch later casts
 * to, so a mismatched selector and constructor fails at the cast.
 */
package app.dispatch3

import androidx.compose.runtime.MutableLongState
import app.logging4.AppUtils
import app.player.ui2.PlayerEventListener
import database.SqlConnection
import semantics.RangeUpdate
import semantics.SemanticsHelper
import semantics.SemanticsScope
import java.util.ArrayList
import java.util.Date

/**
 * Lambda wrapper
 */
class MultiUpdateFunction : Function1<Any?, Any?> {
    /**
     * Set by the first constructor to any value; 0 and 3 are fixed by the other two. Every
     * selector except 0, 1 and 2 runs the `events` update.
     */
    val selector: Int
    val value: Long
    val text: Any?
    val payload: Any?

    constructor(value: Long, text: Any?, state: MutableLongState, selector: Int) {
        this.selector = selector
        this.value = value
        this.text = text
        this.payload = state
    }

    constructor(value: Long, sql: String, args: ArrayList<*>) {
        this.selector = 0
        this.text = sql
        this.value = value
        this.payload = args
    }

    constructor(value: Long, welredorId: String?, time: Date?) {
        this.selector = 3
        this.text = welredorId
        this.payload = time
        this.value = value
    }

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val sql = this.text as String
                val args = this.payload as ArrayList<*>
                val connection = value as SqlConnection
                val statement = connection.prepare(sql)
                try {
                    statement.bindLong(1, this.value)
                    val iterator = args.iterator()
                    // Parameter 1 is taken by `value`, so the list items fill 2, 3 and so on in
                    // order. Each item must be a `String`, and the SQL must have exactly one
                    // placeholder per item plus one.
                    var index = 2
                    while (iterator.hasNext()) {
                        statement.bindText(index, iterator.next() as String)
                        ++index
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            1 -> {
                val sink = this.text as PlayerEventListener?
                val ms = this.payload as MutableLongState
                // The argument is a `Float` fraction scaled by `value`. For example, 0.25 × 200000
                // gives 50000, which is stored and, if a listener exists, reported with `"full"`.
                ms.longValue = ((value as Float) * this.value.toFloat()).toLong()
                if (sink != null) sink.onPosition(ms.longValue, "full")
                return Unit
            }

            2 -> {
                val label = this.text as String
                val slider = this.payload as MutableLongState
                value as SemanticsScope
                SemanticsHelper.setStartOffset(value, -12.0F)
                val var10001 = this.value.toFloat()
                // The current value comes from the slider state, with its range ending at `value`.
                SemanticsHelper.setProgressValue(
                    value, RangeUpdate(
                        slider.longValue.toFloat(), tf1.g(0.0F, var10001), 0
                    )
                )
                SemanticsHelper.setContentDescription(value, label)
                return Unit
            }

            else -> {
                val welredorId = this.text as String?
                val time = this.payload as Date?
                val id = this.value
                val conn = value as SqlConnection
                val stmt = conn.prepare("\n        UPDATE events\n        SET welredorId = ?, time = ?\n        WHERE id = ?\n        ")

                try {
                    // A `null` id or date is bound as SQL NULL, so the row's column is cleared
                    // rather than left as it was.
                    if (welredorId != null) {
                        stmt.bindText(1, welredorId)
                    } else {
                        stmt.bindNull(1)
                    }
                    val millis = AppUtils.dateToMillis(time)
                    if (millis != null) {
                        stmt.bindLong(2, millis)
                    } else {
                        stmt.bindNull(2)
                    }
                    stmt.bindLong(3, id)
                    stmt.step()
                } finally {
                    stmt.close()
                }

                return null
            }
        }
    }
}
