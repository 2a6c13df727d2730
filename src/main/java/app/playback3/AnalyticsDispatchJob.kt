/*
 * Looks up the owner's analytic provider and runs the given suspend function with it and the
 * payload.
 */
package app.playback3

import analyticevents.AnalyticPayload
import mediadata.AnalyticProvider

internal suspend fun dispatchAnalytics(
    owner: DownloadViewModel,
    function: suspend (AnalyticProvider, AnalyticPayload) -> Unit,
    argument: AnalyticPayload
) {
    val analytic = owner.analyticProvider()
    function.invoke(analytic, argument)
}
