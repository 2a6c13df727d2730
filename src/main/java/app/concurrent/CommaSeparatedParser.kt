/*
 * Splits a fixed string on commas, trimming entries and dropping blank ones.
 */
package app.concurrent

object CommaSeparatedParser : () -> List<String> {
    override fun invoke(): List<String> =
        "".split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
