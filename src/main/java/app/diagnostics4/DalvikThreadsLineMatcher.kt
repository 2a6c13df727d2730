/*
 * Returns true for lines containing a DALVIK THREADS (n): header, where n may be empty; it is the
 * inverse of DalvikThreadsLineFilter.
 */
package app.diagnostics4

import kotlin.text.Regex

class DalvikThreadsLineMatcher : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = Regex("DALVIK THREADS \\(\\d*\\):").containsMatchIn(p1)

    companion object {
        @JvmField
        val instance = DalvikThreadsLineMatcher()
    }
}
