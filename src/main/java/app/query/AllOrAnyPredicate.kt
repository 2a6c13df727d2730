/*
 * Turns a path plus value predicates into a record predicate that combines them with all or any.
 */
package app.query

import records.Record

/**
 * Reads the value at [path] and checks it against [predicates].
 * [mode] 0 = all (every predicate must hold), non-zero = any (at least one must hold).
 */
class AllOrAnyPredicate(
    val mode: Int,
    val path: List<String>,
    val predicates: List<(Any?) -> Boolean>,
) : (Record?) -> Boolean {
    override fun invoke(record: Record?): Boolean {
        if (record == null) return false
        // A null record or a missing value gives false before any predicate runs.
        val value = record.valueAt(path) ?: return false
        return when (mode) {
            // In all mode an empty predicate list gives true for any present value; in any mode it
            // gives false.
            0 -> predicates.all { it(value) }
            else -> predicates.any { it(value) }
        }
    }
}
