/*
 * Tests one value against an expected string, reading it through accessor, with kind choosing the
 * comparison.
 */
package app.query

/**
 * Value matcher. [kind] 0/1/3/7 equals, 2 some element matches, 4 null-safe equals,
 * 5 null-safe not-equals, 8 equals when present, 9 not-equal, 6 and other case-insensitive equals.
 */
class ValueMatcher(
    val accessor: Accessors,
    val expected: String?,
    val kind: Int,
) : (Any?) -> Boolean {
    constructor(expected: String?, accessor: Accessors, kind: Int) : this(accessor, expected, kind)

    override fun invoke(obj: Any?): Boolean = when (kind) {
        // A null string form equals a null expected here.
        0, 1, 3, 7 -> accessor.asString(obj) == expected
        // Each element is checked with a kind 1 matcher, so elements use plain equality; a null
        // obj gives false.
        2 -> obj != null && accessor.anyMatch(obj, ValueMatcher(accessor, expected, 1))
        // For a non-null obj, a null string form never matches; a null obj matches only a null
        // expected.
        4 -> if (obj != null) accessor.asString(obj)?.let { it == expected } ?: false
        else obj == expected
        5 -> if (obj != null) accessor.asString(obj)?.let { it != expected } ?: true
        else obj != expected
        6 -> obj.equalsIgnoreCase(expected, accessor)
        // Unlike kind 0, a null string form fails even when expected is null.
        8 -> accessor.asString(obj)?.let { it == expected } ?: false
        // A null string form and a null expected count as equal, so this gives false.
        9 -> accessor.asString(obj) != expected
        else -> obj.equalsIgnoreCase(expected, accessor)
    }

    private fun Any?.equalsIgnoreCase(value: String?, acc: Accessors): Boolean {
        // A null expected never matches, whatever obj is.
        if (value == null) return false
        return acc.asString(this)?.equals(value, ignoreCase = true) ?: false
    }
}
