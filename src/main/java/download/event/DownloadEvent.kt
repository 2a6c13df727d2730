/*
 * Base for download analytics events: holds the shared fields and turns them into two maps,
 * descriptive properties and numeric timings, each extended by a subclass hook. Subclasses pass a
 * fixed type string and must supply getEventProperties; getExtraDurations defaults to empty.
 */
package download.event

import app.error.DisplayError

abstract class DownloadEvent(
    val type: String,
    val downloadMethod: String,
    val downloadTaskType: String,
    val contentTitle: String,
    val publishDate: String,
    val publishDateSeconds: Long,
    val metadataLoadDuration: Long,
    val prefetchDuration: Long,
    val totalDuration: Long,
    val totalDurationSinceCreated: Long,
    val error: DisplayError?,
    val cancelled: Boolean,
    val stuck: Boolean,
    val isWithinSameSession: Boolean,
    val isReconcile: Boolean,
    val downloadNetworkType: String,
    val isNetworkMetered: Boolean?,
    val isWifiConnected: Boolean?,
    val isVideoDownload: Boolean,
) {

    fun getProperties(): Map<String, Any?> {
        // Precedence is cancelled, then failed, then stuck; for example cancelled=true with an
        // error set still reports "cancelled", and error_code is still filled.
        val status = when {
            cancelled -> "cancelled"
            error != null -> "failed"
            stuck -> "stuck"
            else -> "success"
        }
        // Map plus lets a subclass key replace a base key of the same name; error_code is null
        // when there is no error.
        return mapOf(
            "download_type" to type,
            "download_method" to downloadMethod,
            "download_task" to downloadTaskType,
            "content_title" to contentTitle,
            "content_publish_date" to publishDate,
            "is_within_same_session" to isWithinSameSession,
            "status" to status,
            "is_reconcile" to isReconcile,
            "error_code" to error?.formatCode(),
            "download_network_type" to downloadNetworkType,
            "is_network_metered" to isNetworkMetered,
            "is_wifi_connected" to isWifiConnected,
            "is_video_download" to isVideoDownload
        ) + getEventProperties()
    }


    /**
     * Holds the numeric values, including the publish date in seconds, separately from the
     * descriptive properties in getProperties.
     */
    fun getDurations(): Map<String, Any?> {
        return mapOf(
            "content_publish_date_seconds" to publishDateSeconds,
            "metadata_load_duration" to metadataLoadDuration,
            "prefetch_duration" to prefetchDuration,
            "total_duration" to totalDuration,
            "total_duration_since_created" to totalDurationSinceCreated,
        ) + getExtraDurations()

    }

    /**
     * Keys returned here are merged over the base properties.
     */
    abstract fun getEventProperties(): Map<String, Any?>

    /**
     * Override to add extra timing keys; the base adds none.
     */
    open fun getExtraDurations(): Map<String, Any?> = mapOf()
}
