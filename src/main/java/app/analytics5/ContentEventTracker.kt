/*
 * Turns a TrackEventInput into a bookmark set or unset event and hands it to the analytics
 * tracker.
 */
package app.analytics5

import app.prefetch2.TrackEventInput
import bookmarks.events.SetBookmarkEvent
import bookmarks.events.UnsetBookmarkEvent
import q60.AnalyticsRepository
import q60.AnalyticsTracker

class ContentEventTracker(
	private val analyticsRepository: AnalyticsRepository
) {
	/**
	 * The repository must also be an AnalyticsTracker, or the cast throws ClassCastException.
	 */
	fun trackEvent(param: TrackEventInput) {
		// An id already in bookmarkIds yields an unset event; any other id, including when the set
		// is empty, yields a set event.
		val event = if (param.eventDetail.id in param.bookmarkIds) {
			UnsetBookmarkEvent(
				param.eventDetail,
				param.navigationInfo,
				param.screenInfo,
				param.contentInfo,
				param.configResponse
			)
		}
		else {
			SetBookmarkEvent(param.eventDetail, param.navigationInfo, param.screenInfo, param.contentInfo, param.configResponse)
		}
		(analyticsRepository as AnalyticsTracker).trackEvent(event, null)
	}
	
}
