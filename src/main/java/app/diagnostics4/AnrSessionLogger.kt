/*
 * Logs, through c4_2.z, the name of each session file it is handed, ignoring the timestamp half of
 * the pair, via one shared instance.
 */
package app.diagnostics4

import com.google.android.gms.internal.measurement.c4_2
import java.io.File
import kotlin.Pair
import kotlin.jvm.functions.Function1

internal class AnrSessionLogger private constructor() : Function1<Pair<File, Long?>, Unit> {

    companion object {
        val instance: Function1<Pair<File, Long?>, Unit> = AnrSessionLogger()
    }

    override operator fun invoke(fileWithTimestamp: Pair<File, Long?>) {
        c4_2.z("ANRs-V2 -> Processing session ${fileWithTimestamp.first.name}")
    }
}
