/*
 * Lazily formats a log message about one schedule request, with the index selecting the text and
 * most texts embedding only the request's scheduleId.
 */
package app.automation

import automation.ScheduleRequest

internal class SelectionState(
    @JvmField val request: ScheduleRequest,
    @JvmField val index: Int,
) : Function0<String> {
    /**
     * Indices 1 and 2, and also 7 and 8, give identical texts. Any index outside 0 to 9 gives the
     * parse failure message, which embeds the whole request's string form rather than its id.
     */
    override fun invoke(): String = when (index) {
        0 -> "Preparing ${request.scheduleId}"
        1 -> "Schedule out of date ${request.scheduleId}"
        2 -> "Schedule out of date ${request.scheduleId}"
        3 -> "Local audience miss for schedule ${request.scheduleId}"
        4 -> "Failed to evaluate hold out groups ${request.scheduleId}"
        5 -> "Failed to fetch frequency checker for schedule ${request.scheduleId}"
        6 -> "Resolving deferred ${request.scheduleId}"
        7 -> "Failed to get result for deferred ${request.scheduleId}"
        8 -> "Failed to get result for deferred ${request.scheduleId}"
        9 -> "Additional audience check failed ${request.scheduleId}"
        else -> "Failed to parse remote info from schedule $request"
    }
}
