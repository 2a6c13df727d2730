/*
 * Holds a pair of from and to date strings that are compared by value. hashCode and toString also
 * include a fixed time window.
 */
package app.content2

import app.context.TimeWindow

// The inclusiveness is always STARTING_TODAY
class DateRange(
    fromDate: String,
    toDate: String,
) {
    val fromDate: Any = fromDate
    val toDate: Any = toDate

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DateRange) {
            return false
        }
        return fromDate == other.fromDate && toDate == other.toDate
    }

    override fun hashCode(): Int {
        var result = fromDate.hashCode() * 31
        result = (toDate.hashCode() + result) * 31
        // Adding the same constant to every hash keeps equal ranges hashing equal, as equals
        // requires.
        return TimeWindow.STARTING_TODAY.hashCode() + result
    }

    override fun toString(): String =
        "DateRange(fromDate=$fromDate, toDate=$toDate, inclusiveness=${TimeWindow.STARTING_TODAY})"
}
