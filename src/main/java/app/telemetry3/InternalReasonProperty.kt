/*
 * Extracts internalReason from a ProcessExitInfo, for use as a mapping function.
 */
package app.telemetry3

import app.process.ProcessExitInfo

internal object InternalReasonProperty : Function1<ProcessExitInfo, Int> {
  override fun invoke(info: ProcessExitInfo): Int = info.internalReason
}
