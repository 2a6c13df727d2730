/*
 * Returns false for lines containing an end marker such as ----- end 42 -----, and true otherwise.
 */
package app.diagnostics4

import kotlin.text.Regex

class EndMarkerLineFilter : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = !Regex("----- end \\d* -----").containsMatchIn(p1)

    companion object {
        @JvmField
        val instance = EndMarkerLineFilter()
    }
}
