/*
 * Groups content, navigation, event and screen info with optional media info for an analytics
 * call; a null mediaInfo is printed as null by toString, under the label Param.
 */
package app.analytics5

import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo
import app.analytics.info.EventDetail
import app.analytics.info.ScreenInfo
import app.analytics.info.MediaInfo

data class ContentMediaParam(
	val contentInfo: ContentInfo2,
	val navigationInfo: NavigationInfo,
	val eventDetail: EventDetail,
	val screenInfo: ScreenInfo,
	val mediaInfo: MediaInfo?
) {

	override fun toString(): String =
		"Param(contentInfo=$contentInfo, navigationInfo=$navigationInfo, eventDetail=$eventDetail, " +
			"screenInfo=$screenInfo, mediaInfo=$mediaInfo)"
}
