/*
 * Edition download event: sends "edition" as the type and maps the headline and publish date onto
 * the base title and date. It adds the edition ids to the properties and three archive timing
 * values to the durations.
 */
package download.event

import app.error.DisplayError

/**
 * The constructor takes isReconcile before stuck, but the base call passes them in the base order,
 * stuck then isReconcile, so a positional caller must follow this class's order.
 */
class EditionDownloadEvent(
    val editionId: String,
    val editionTegId: String,
    val unzipDuration: Long,
    val imageZipDuration: Long,
    val audioZipDuration: Long,
    downloadMethod: String,
    downloadTaskType: String,
    editionHeadline: String,
    editionPublishDate: String,
    publishDateSeconds: Long,
    metadataLoadDuration: Long,
    prefetchDuration: Long,
    totalDuration: Long,
    totalDurationSinceCreated: Long,
    error: DisplayError?,
    cancelled: Boolean,
    isWithinSameSession: Boolean,
    isReconcile: Boolean,
    stuck: Boolean,
    downloadNetworkType: String,
    isNetworkMetered: Boolean?,
    isWifiConnected: Boolean?,
    isVideoDownload: Boolean,
) : DownloadEvent(
    "edition",
    downloadMethod,
    downloadTaskType,
    editionHeadline,
    editionPublishDate,
    publishDateSeconds,
    metadataLoadDuration,
    prefetchDuration,
    totalDuration,
    totalDurationSinceCreated,
    error,
    cancelled,
    stuck,
    isWithinSameSession,
    isReconcile,
    downloadNetworkType,
    isNetworkMetered,
    isWifiConnected,
    isVideoDownload,
) {
    /**
     * content_teg_id uses the same key as the pdf and podcast events.
     */
    override fun getEventProperties(): Map<String, Any?> = mapOf(
        "content_edition_id" to editionId,
        "content_teg_id" to editionTegId
    )

    /**
     * These three timings are appended after the base durations.
     */
    override fun getExtraDurations(): Map<String, Any?> {
        return mapOf(
            "unzip_duration" to unzipDuration,
            "image_zip_duration" to imageZipDuration,
            "audio_zip_duration" to audioZipDuration,
        )
    }


}
