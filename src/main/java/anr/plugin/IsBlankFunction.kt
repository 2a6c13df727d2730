/*
 * Predicate that returns true for empty or whitespace-only strings.
 */
package anr.plugin

object IsBlankFunction : (String) -> Boolean {
    override fun invoke(p0: String): Boolean {
        return p0.isBlank()
    }
}
