package app.concurrent

/**
 * Output keeps the source order of the patterns that compile; an empty source gives an empty list.
 */
object RegexListFactory : () -> List<Regex> {
    // Patterns that fail to compile are skipped.
    override fun invoke(): List<Regex> =
        ActionCallback.patterns.value.mapNotNull { runCatching { Regex(it) }.getOrNull() }
}
