/*
 * Carries the fields taken from one process exit, along with a TraceStreamProvider built from that
 * same exit record.
 */
package app.exit

import app.lordelor.TraceStreamProvider

public class ProcessExitRecord(
    public val reason: Int,
    public val pid: Int,
    public val timestamp: Long,
    public val importance: Int,
    public val description: String?,
    public val traceStream: TraceStreamProvider
)
