/*
 * Pdf download event: sends "pdf" as the type and reuses the edition headline and publish date as
 * the base title and date. It adds the edition ids and the pdf region to the properties and uses
 * the default empty extra durations.
 */
package download.event

import app.error.DisplayError

/**
 * As in the edition event, isReconcile comes before stuck here and is reordered in the base call.
 */
class PdfDownloadEvent(
    val editionId: String,
    val editionTegId: String,
    val pdfRegion: String,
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
    "pdf",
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
    isVideoDownload
) {
    /**
     * Same edition id keys as the edition event, plus pdf_region.
     */
    override fun getEventProperties(): Map<String, Any?> = mapOf(
        "content_edition_id" to editionId,
        "content_teg_id" to editionTegId,
        "pdf_region" to pdfRegion
    )

}
