/*
 * Holds, as read-only properties, the clock, logger, diagnostics holder, base directory and
 * uncaught-exception forwarder passed to the constructor, without checking or transforming any of
 * them.
 */
package app.crashes

import app.core3.ComponentHolder
import logging2.Logger3
import com.google.android.gms.internal.ads.h1
import java.io.File

internal class CrashReportingConfig public constructor(clock: h1, logger: Logger3, diagnostics: ComponentHolder,
		baseDir: File, uncaughtExceptionBinder: UncaughtExceptionForwarder) {
	public val clock: h1 = clock

	public val logger: Logger3 = logger

	public val diagnostics: ComponentHolder = diagnostics

	public val baseDir: File = baseDir

	public val uncaughtExceptionBinder: UncaughtExceptionForwarder = uncaughtExceptionBinder
}
