/*
 * Supplies, through one shared instance, a new type-0 SessionFileCacheDirectory, the
 * MediaUtils.getAnrDir variant, over ServiceLocator's session directory on each invoke.
 */
package app.diagnostics4

import kotlin.jvm.functions.Function0
import locator.ServiceLocator

internal class SessionFileDirectoryProvider private constructor() : Function0<SessionFileCacheDirectory> {

    companion object {

        val instance: Function0<SessionFileCacheDirectory> = SessionFileDirectoryProvider()
    }

    override operator fun invoke(): SessionFileCacheDirectory {
        return SessionFileCacheDirectory(
            ServiceLocator.getSessionDirectory(),
            0,
        )
    }
}
