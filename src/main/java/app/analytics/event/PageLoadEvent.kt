package app.analytics.event

import analytics.info.ContentInfo
import analytics.info.NavigationInfo
import analytics.info.WebviewInfo
import android.os.SystemClock
import app.analytics.AnalyticsEvent

/**
 * Data class that provides info for a page_load event
 *
 * @property pageLoadMetrics Timing metrics of the page load.
 * @property contentInfo The [ContentInfo] object containing details about the page content.
 * @property webviewInfo The [WebviewInfo] object containing details about the webview content.
 * @property navigationInfo The [NavigationInfo] object containing details about how the user
 * accessed the page.
 */
data class PageLoadEvent(
    val pageLoadMetrics: PageLoadMetrics,
    val contentInfo: ContentInfo? = null,
    val webviewInfo: WebviewInfo? = null,
    val navigationInfo: NavigationInfo?
) : AnalyticsEvent {
    override val eventName: String = "page_load"
    override val properties: Map<String, Any?>
        get() {
            val webviewMap = webviewInfo?.let {
                mapOf(
                    "webview_url" to it.webviewUrl,
                    "is_login_action" to it.isLogin
                )
            } ?: emptyMap()

            val startTime = pageLoadMetrics.startTime
            // webviewMap is added after the build, so its keys replace any same-named content or
            // navigation key.
            return buildMap {
                put("event_name", eventName)
                // Measured on each read of properties, not at construction, and startTime must
                // come from the uptimeMillis clock. Example: start 1000, read at 1850 gives 850.
                put("total_duration", SystemClock.uptimeMillis() - startTime)
                // Null when dataEnd is unset.
                put("data_duration", pageLoadMetrics.dataEnd?.minus(startTime))
                putAll(contentInfo?.toContentMap() ?: emptyMap())
                putAll(navigationInfo?.toMap() ?: emptyMap())
            } + webviewMap
        }
}
