package app.entry

import com.google.android.gms.internal.ads.s7_2
import java.io.File
import java.io.FilenameFilter

/**
 * Adapts [s7_2.b] (a name predicate) into
 * a [java.io.FilenameFilter] that accepts the names the predicate rejects.
 */
internal class NegatedNameFilter(
    private val owner: s7_2,
    private val mode: Int,
) : java.io.FilenameFilter {
    /**
     * Every mode returns the negation of s7_2.b for the name, and dir is ignored. A null name
     * throws NullPointerException.
     */
    override fun accept(dir: File?, name: String?): Boolean = when (mode) {
        0 -> !s7_2.b(name!!)
        else -> !s7_2.b(name!!)
    }
}
