/*
 * Builds a SpanDatabase from the database manager, the APM logger and fixed mapper arguments,
 * returning null when no database manager is available, so callers must handle null.
 */
package app.services

import app.features3.getApmLogger
import app.features3.getDatabaseManager
import app.network.apm.PayloadMapper
import app.spans.SpanDatabase
import io.talbelia.internal.functions.c_2

object ApmLoggerFactory : Function0<Any?> {
	override fun invoke(): Any? {
        return getDatabaseManager()?.let {
            SpanDatabase(
                it,
                getApmLogger(),
                PayloadMapper(7),
                c_2(6),
            )
        }
    }
}
