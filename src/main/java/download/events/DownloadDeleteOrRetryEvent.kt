/*
 * One class serves two analytics events, and the constructor used fixes variant, which then picks
 * both the event name and the property labels given to the shared count and text fields.
 */
package download.events

import app.analytics.info.ContentInfo2
import app.analytics.info.EventDetail
import app.analytics.info.MediaInfo
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

class DownloadDeleteOrRetryEvent : AnalyticsEventBuilder {
    val variant: Int
    val count: Int
    val text: String

    /**
     * This navigation-only form sets variant 0, so text is reported as the content type and count
     * as the item count.
     */
    constructor(text: String, count: Int, navigationInfo: NavigationInfo, eventDetail: EventDetail?) :
            super(navigationInfo, eventDetail, 3) {
        this.variant = 0
        this.text = text
        this.count = count
    }

    /**
     * This content form sets variant 1, so count becomes the attempt count and text the error
     * code.
     */
    constructor(
        contentInfo: ContentInfo2,
        navigationInfo: NavigationInfo,
        mediaInfo: MediaInfo?,
        eventDetail: EventDetail?,
        count: Int,
        text: String
    ) : super(contentInfo, mediaInfo, navigationInfo, eventDetail) {
        this.variant = 1
        this.count = count
        this.text = text
    }

    override fun getProperties(): Map<String, Any> {
        return when (variant) {
            0 -> super.getProperties() + mapOf(
                "content_type" to text,
                "item_count" to count
            )
            else -> super.getProperties() + mapOf(
                "attempt_count" to count,
                "error_code" to text
            )
        }
    }

    override fun getEventName(): String {
        return when (variant) {
            0 -> "download_delete_all"
            else -> "download_retry_exhausted"
        }
    }
}
