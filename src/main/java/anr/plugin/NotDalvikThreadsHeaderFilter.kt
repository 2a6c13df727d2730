/*
 * Predicate rejecting lines containing a header like "DALVIK THREADS (12):"; the digits are
 * optional.
 */
package anr.plugin

import kotlin.text.Regex

object NotDalvikThreadsHeaderFilter : (String) -> Boolean {
    override fun invoke(line: String): Boolean {
        return !line.contains(Regex("DALVIK THREADS \\(\\d*\\):"))
    }
}
