/*
 * Serves, through one shared instance, as a predicate over file-and-timestamp pairs that looks
 * only at the timestamp and never at the file.
 */
package app.diagnostics4

import java.io.File
import kotlin.Pair
import kotlin.jvm.functions.Function1

// Include entries where timestamp is null
internal class NullTimestampFilter private constructor() : Function1<Pair<File, Long?>, Boolean> {

    companion object {
        val instance: Function1<Pair<File, Long?>, Boolean> = NullTimestampFilter()
    }

    override operator fun invoke(it: Pair<File, Long?>): Boolean = it.second == null
}
