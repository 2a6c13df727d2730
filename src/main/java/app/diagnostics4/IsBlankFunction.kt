/*
 * A predicate that is true for empty or whitespace-only strings.
 */
package app.diagnostics4

class IsBlankFunction : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = p1.isBlank()

    companion object {
        @JvmField
        val instance = IsBlankFunction()
    }
}
