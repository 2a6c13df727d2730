/*
 * Returns false for lines containing a DALVIK THREADS (n): header, where n may be empty, and true
 * otherwise.
 */
package app.diagnostics4

import kotlin.text.Regex

class DalvikThreadsLineFilter : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = !Regex("DALVIK THREADS \\(\\d*\\):").containsMatchIn(p1)

    companion object {
        @JvmField
        val instance = DalvikThreadsLineFilter()
    }
}
