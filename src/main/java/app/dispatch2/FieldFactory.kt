package app.dispatch2

/**
 * String helpers that generated toString methods call.
 */
object FieldFactory {
    /** [prefix], then [value], then [suffix]. */
    @JvmStatic
    fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
