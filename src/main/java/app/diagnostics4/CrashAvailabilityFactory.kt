/*
 * Creates a fresh CrashAnrAvailabilityChecker on every invoke, taking crash settings from
 * CrashesDependencies and ANR settings from AnrDependencies; the private constructor makes the
 * companion instance the only one.
 */
package app.diagnostics4

import anrdi.AnrDependencies
import crashdi.CrashesDependencies
import kotlin.jvm.functions.Function0

internal class CrashAvailabilityFactory private constructor() : Function0<CrashAnrAvailabilityChecker> {

    companion object {
        val instance: Function0<CrashAnrAvailabilityChecker> = CrashAvailabilityFactory()
    }

    override fun invoke(): CrashAnrAvailabilityChecker =
        CrashAnrAvailabilityChecker(
            CrashesDependencies.crashesConfigurationsProvider(),
            AnrDependencies.anrConfigurationsProvider(),
        )
}
