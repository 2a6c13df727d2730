/*
 * Carries a kind tag and two mutable ints that each constructor fills from a different source:
 * view bounds, styled dimensions, a start/end range, another instance or a day of week. Kind only
 * changes toString, while o always reads the ints as a mode and a target day.
 */
package calendar

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.internal.ads.fi_2
import fv.l1
import hl1.b_2
import ll1.a_2
import ll1.j_2
import ll1.l_2
import app.belmetor.core.a0_2

/** Holds two int values whose meaning depends on [kind]; also adjusts a temporal to a day of week. */
internal class DayOfWeekAdjuster : l_2 {
    val kind: Int
    var relative: Int = 0
    var dowValue: Int = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    /** Maps the code held in [dowValue] to its flag value, or 0 if it has none. */
    fun flagValue(): Int {
        return when (dowValue) {
            2 -> 10
            5 -> 11
            29 -> 12
            42 -> 16
            22 -> 1073741824
            23 -> 15
            else -> 0
        }
    }

    fun setFrom(holder: l1) {
        val view = holder.a
        relative = view.left
        dowValue = view.top
        view.right
        view.bottom
    }

    /** Moves the temporal by whole days towards the day of week in [dowValue], as selected by [relative]. */
    override fun o(temporal: j_2): j_2 {
        val dow = dowValue
        val current = temporal.c(a_2.DAY_OF_WEEK)
        val rel = relative

        // Values below 2 leave a temporal already on the target day unchanged; from 2 up an exact
        // match still moves seven days.
        if (rel < 2 && current == dow) {
            return temporal
        }

        // Even modes pass k the days from current up to target, wrapping: current 3, target 5
        // gives 2; current 5, target 3 gives 5.
        if ((rel and 1) == 0) {
            val daysDiff = current - dow
            return temporal.k(if (daysDiff >= 0) (7 - daysDiff).toLong() else (-daysDiff).toLong(), ll1.b_2.DAYS)
        } else {
            // Odd modes mirror this for n: current 5, target 3 gives 2; current 3, target 5 gives
            // 5.
            val daysDiff = dow - current
            return temporal.n(if (daysDiff >= 0) (7 - daysDiff).toLong() else (-daysDiff).toLong(), ll1.b_2.DAYS)
        }
    }

    override fun toString(): String {
        // Kinds 5 and 17 come only from constructors taking a kind argument; others use the
        // inherited toString.
        return when (kind) {
            5 -> "Location(line = $relative, column = $dowValue)"
            17 -> "MutableRange(start=$relative, end=$dowValue)"
            else -> super.toString()
        }
    }

    constructor(relative: Int, dowValue: Int, kind: Int) {
        this.kind = kind
        this.relative = relative
        this.dowValue = dowValue
    }

    constructor(source: fi_2, relative: Int, dowValue: Int) {
        kind = 4
        this.relative = relative
        this.dowValue = dowValue
    }

    constructor(context: Context, set: AttributeSet?) {
        kind = 8
        if (set != null) {
            val array = context.theme.obtainStyledAttributes(set, a0_2.c, 0, 0)
            relative = array.getDimensionPixelSize(1, 0)
            dowValue = array.getDimensionPixelSize(0, 0)
            // Recycling must follow both reads, since the typed array is returned for reuse.
            array.recycle()
        }
    }

    constructor(other: DayOfWeekAdjuster) {
        kind = 14
        relative = other.relative
        dowValue = other.dowValue
    }

    constructor(start: Int?, end: Int?) {
        kind = 9
        relative = start ?: 0
        // A missing end becomes Int.MAX_VALUE, leaving the range unbounded above.
        dowValue = end ?: Int.MAX_VALUE
    }

    constructor(relative: Int, dayOfWeek: b_2) {
        kind = 11
        id.a_2.K(dayOfWeek, "dayOfWeek")
        this.relative = relative
        dowValue = dayOfWeek.a()
    }
}
