/*
 * Returns the CrashReporter object itself instead of building one, so every call yields the same
 * object.
 */
package app.factory2

import app.mapping.legacy.CrashReporter

object ClientConfigProvider : () -> CrashReporter {
    override fun invoke(): CrashReporter = CrashReporter
}
