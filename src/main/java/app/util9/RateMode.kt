/*
 * The name of a queue's rate mode in media analytics: 1 is the listener's own queue ("custom"),
 * 2 the fixed one ("fixed"); anything else, null included, is "".
 */
package app.util9

fun Int?.toRateModeName(): String = when (this) {
    2 -> "fixed"
    1 -> "custom"
    else -> ""
}
