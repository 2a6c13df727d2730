/*
 * Groups a content type, item count and navigation, event and screen info for one analytics event;
 * toString prints them all under the label Param.
 */
package app.analytics5

import app.analytics.info.EventDetail
import app.analytics.info.NavigationInfo
import app.analytics.info.ScreenInfo

data class ContentEventParam(
	val contentType: String,
	val itemCount: Int,
	val navigationInfo: NavigationInfo,
	val eventDetail: EventDetail,
	val screenInfo: ScreenInfo
) {

	override fun toString(): String =
		"Param(contentType=$contentType, itemCount=$itemCount, navigationInfo=$navigationInfo, " +
			"eventDetail=$eventDetail, screenInfo=$screenInfo)"
}
