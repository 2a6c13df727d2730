/*
 * Holds two integers, line and column, whose meaning depends on the kind tag each constructor
 * sets: a span, theme dimensions, view coordinates, an open-ended range or an ordinal with a day
 * of week. The day-of-week form drives v.
 */
package app.text

import android.content.Context
import android.util.AttributeSet
import app.airship2.StyleableAttributes
import com.google.android.gms.internal.ads.gi
import app.dispatch8.k1_2
import gl1.j_2
import gl1.l_2

class Position : l_2 {
    val kind: Int
    var line: Int = 0

    var column: Int = 0

    constructor(line: Int, column: Int, kind: Int){
        this.kind = kind
        this.line = line
        this.column = column
    }

    constructor(source: gi, start: Int, end: Int) : super() {
        kind = 4
        line = start
        column = end
    }

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(context: Context, name: AttributeSet?) : super() {
        kind = 6
        if (name != null) {
            // Index 1 goes into line and index 0 into column, each 0 when absent; the typed array
            // must be recycled after reading.
            val array = context.theme.obtainStyledAttributes(name, StyleableAttributes.dimensionAttrs, 0, 0)
            line = array.getDimensionPixelSize(1, 0)
            column = array.getDimensionPixelSize(0, 0)
            array.recycle()
        }
    }

    constructor(info: Position) : super(){
        this.kind = 14
        this.line = info.line
        this.column = info.column

    }

    constructor(start: Int?, end: Int?) : super() {
        kind = 8
        // A missing start becomes 0 and a missing end Int.MAX_VALUE, so absent bounds cover the
        // widest range.
        line = start ?: 0
        column = end ?: Int.MAX_VALUE
    }

    constructor(ordinal: Int, dayOfWeek: cl1.b_2) : super() {
        kind = 10
        p4.a_2.k0(dayOfWeek, "dayOfWeek")
        line = ordinal
        this.column = dayOfWeek.a()
    }

    // Maps the code held in column to its flag value; unknown codes give 0.
    fun getFlagValue(): Int {
        if(column == 2) return 10
        if(column == 22) return 1073741824
        if(column == 23) return 15
        if(column == 5) return 11
        if(column == 29) return 12
        if(column == 42) return 16
        return 0
    }

    /**
     * Stores the held view's left coordinate in line and its top in column.
     */
    fun captureBounds(holder: k1_2) {
        val view = holder.a;
        this.line = view.left
        this.column = view.top
        view.right
        view.bottom

    }

    // Shifts the temporal to the day of week held in column; the low bit of line selects the direction.
    override fun v(temporal: j_2): j_2 {
        val dowValue = column;
        val calendarDow =  temporal.F(gl1.a_2.DAY_OF_WEEK);
        val relative = line
        // Values 0 and 1 keep a temporal already on the target day; larger values shift it by a
        // full 7 days instead.
        if(relative < 2 && calendarDow == dowValue) return temporal;

        if((relative and 1) == 0){
            val dayToAdd = calendarDow-dowValue
            // E.g. current day 5 and target 2 give 4; current 5 and target 6 give 1.
            val daysToAdd = if(dayToAdd >= 0) { 7 - dayToAdd } else { -dayToAdd }
            return temporal.S(daysToAdd.toLong(), gl1.b_2.DAYS);

        } else {
            val dayToSubtract = dowValue - calendarDow;
            // E.g. current day 5 and target 2 give 3; current 2 and target 5 give 4.
            val daysToAdd = if(dayToSubtract >= 0) 7 - dayToSubtract else -dayToSubtract
            return temporal.s(daysToAdd.toLong(), gl1.b_2.DAYS);

        }

    }

    override fun toString(): String {
        return when {
            kind == 5 -> "Location(line = $line, column = $column)"

            kind == 16 -> "MutableRange(start=$line, end=$column)"
            else -> super.toString()
        }
    }
}
