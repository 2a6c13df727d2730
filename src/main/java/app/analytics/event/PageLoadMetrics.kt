/*
 * The times of one page load on the uptimeMillis clock: when it started and, once the page's data
 * has arrived, when that was (null until then). PageLoadEvent reports the durations from them.
 */
package app.analytics.event

data class PageLoadMetrics(
    val startTime: Long,
    val dataEnd: Long? = null,
)
