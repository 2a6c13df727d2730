/*
 * Turns a bookmark toggle into an analytics event and sends it to the repository. It picks an
 * unset or a set event by whether the content is already listed, and copies the same four info
 * fields into either one.
 */
package app.player.params

import app.events.bookmark.SetBookmarkEvent
import app.events.bookmark.UnsetBookmarkEvent
import prompt.TrackParam
import analytics4.AnalyticsRepository

internal class EventTracker(
    private val analyticsRepository: AnalyticsRepository,
) {
    fun trackEvent(param: TrackParam) {
        // Membership sets the direction: ids [5, 9] with contentId 9 give UnsetBookmarkEvent, and
        // an empty list always gives SetBookmarkEvent.
        val event = if (param.contentIds.any { it == param.contentInfo.contentId }) {
            UnsetBookmarkEvent(
                contentInfo = param.contentInfo,
                navigationInfo = param.navigationInfo,
                contentRecommenderInfo = param.contentRecommenderInfo,
                unexpectedReadsInfo = param.unexpectedReadsInfo,
            )
        } else {
            SetBookmarkEvent(
                contentInfo = param.contentInfo,
                navigationInfo = param.navigationInfo,
                contentRecommenderInfo = param.contentRecommenderInfo,
                unexpectedReadsInfo = param.unexpectedReadsInfo,
            )
        }
        analyticsRepository.trackEvent(event, null)
    }
}
