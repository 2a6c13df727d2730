/*
 * Predicate rejecting lines containing a marker like "----- end 123 -----"; the digits are
 * optional.
 */
package anr.plugin

import kotlin.text.Regex

object NotEndMarkerFilter : (String) -> Boolean {
    override fun invoke(line: String): Boolean {
        return !line.contains(Regex("----- end \\d* -----"))
    }
}
