package fenralia

/**
 * String helpers that generated toString methods call.
 */
object ComposeHelpers {
    /** [prefix], then [value], then [suffix]. */
    @JvmStatic
    fun concatIntWith(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
