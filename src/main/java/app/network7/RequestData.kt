/*
 * A mutable request record: ID, URL, start and end times (-1 and 0 by default), trace info and two
 * attached objects.
 */
package app.network7

import app.event4.TelemetryHub
import app.core3.AppServiceHub

open class RequestData(
    var id: Int,
    pUrl: String,
) {
    var url: String = pUrl
    var startTimeMillis: Long = -1L
    var endTimeMillis: Long = 0L
    var traceIdInfo: TraceIdInfo? = null

    var traceContext: AppServiceHub? = null
    var responseBody: TelemetryHub? = null
}
