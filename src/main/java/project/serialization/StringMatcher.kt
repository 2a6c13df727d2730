/*
 * Tests a value's string form, read through ValueReader, against n, with t choosing the test:
 * exact equality, a match over any element, inequality, or case-insensitive prefix.
 */
package project.serialization

class StringMatcher(val g: ValueReader, val n: String?, val t: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (t) {
            0 -> {
                g.asString(p1) == n
            }
            1 -> {
                g.asString(p1) == n
            }
            2 -> {
                if (p1 == null) {
                    false
                } else {
                    // Delegates to anyMatch with a mode-1 matcher, so any element equal to n
                    // counts; a null input is false without consulting ValueReader.
                    g.anyMatch(p1, StringMatcher(g, n, 1))
                }
            }
            3 -> {
                g.asString(p1) == n
            }
            4 -> {
                if (p1 != null) {
                    val s = g.asString(p1)
                    // A value that reads as null never matches here, even when n is null; a null
                    // input matches only a null n.
                    s != null && s == n
                } else {
                    p1 == n
                }
            }
            5 -> {
                if (p1 != null) {
                    val x = g.asString(p1)
                    x == null || x != n
                } else {
                    p1 != n
                }
            }
            6 -> {
                n != null && (g.asString(p1)?.startsWith(n, true) ?: false)
            }
            7 -> {
                g.asString(p1) == n
            }
            8 -> {
                val s = g.asString(p1)
                s != null && s == n
            }
            9 -> {
                g.asString(p1) != n
            }
            else -> {
                n != null && (g.asString(p1)?.startsWith(n, true) ?: false)
            }
        }
    }
}
