/*
 * A single download analytics event with two modes picked by constructor: variant 0 for delete-all
 * and 1 for retry-exhausted. The count and label fields are reused per mode, holding item count
 * and content type, or attempt count and error code. eventName and properties both switch on
 * variant.
 */
package app.download.event

import analytics.info.ContentInfo
import analytics.info.DownloadMediaInfo
import analytics.info.EventDetailInfo
import analytics.info.NavigationInfo
import tracking.BaseEvent

class DownloadBulkEvent : BaseEvent {

    private val variant: Int
    private val count: Int
    private val label: String

    /** deleteAll */
    constructor(
        contentType: String, itemCount: Int,
        navigationInfo: NavigationInfo, eventDetailInfo: EventDetailInfo?
    ) : super(
        navigationInfo = navigationInfo,
        eventDetailInfo = eventDetailInfo
    ) {
        variant = 0; label = contentType; count = itemCount
    }

    /** retryExhausted */
    constructor(
        contentInfo: ContentInfo,
        navigationInfo: NavigationInfo, downloadMediaInfo: DownloadMediaInfo?,
        eventDetailInfo: EventDetailInfo?, attemptCount: Int, errorCode: String
    ) : super(contentInfo, downloadMediaInfo, navigationInfo, eventDetailInfo) {
        variant = 1; count = attemptCount; label = errorCode
    }

    /**
     * Only 0 and 1 are ever set by the constructors, so the else branch means retry-exhausted.
     */
    override fun eventName(): String = when (variant) {
        0 -> "download_delete_all"
        else -> "download_retry_exhausted"
    }

    override val properties: Map<String, Any?>
        get() = when (variant) {
            // Keys added here override any base-event keys of the same name, because the
            // right-hand map wins in plus.
            0 -> super.properties + mapOf(
                "content_type" to label,
                "item_count" to count
            )
            else -> super.properties + mapOf(
                "attempt_count" to count,
                "error_code" to label
            )
        }
}
