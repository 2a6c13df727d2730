/*
 * Compares a value read through ValueReader against the fixed number n, with t picking the
 * operator: 0 compares as doubles, and 1 to 6 compare as longs for equal, greater, at least, less,
 * at most or not equal.
 */
package project.serialization

class NumericComparator(val g: ValueReader, val n: Number, val t: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (t) {
            0 -> {
                return g.asDouble(p1) == n.toDouble()
            }
            1 -> {
                return g.evaluateLong(p1)?.toLong() == n.toLong()
            }
            2 -> {
                // A null reading makes the ordered and not-equal checks return false instead of
                // comparing.
                return (g.evaluateLong(p1)?.toLong() ?: return false) > n.toLong()
            }
            3 -> {
                return (g.evaluateLong(p1)?.toLong() ?: return false) >= n.toLong()
            }
            4 -> {
                return (g.evaluateLong(p1)?.toLong() ?: return false) < n.toLong()
            }
            5 -> {
                return (g.evaluateLong(p1)?.toLong() ?: return false) <= n.toLong()
            }
            else -> {
                return (g.evaluateLong(p1)?.toLong() ?: return false) != n.toLong()
            }
        }
    }
}
