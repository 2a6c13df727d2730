/*
 * Predicate true for lines containing a header like "DALVIK THREADS (12):"; it is the inverse of
 * NotDalvikThreadsHeaderFilter.
 */
package anr.plugin

import kotlin.text.Regex

object DalvikThreadsHeaderMatcher : (String) -> Boolean {
    override fun invoke(line: String): Boolean {
        return line.contains(Regex("DALVIK THREADS \\(\\d*\\):"))
    }
}
