/*
 * Immutable value holding a URL's timing in microseconds, full-screen flag and optional vitals
 * JSON.
 */
package app.webview.cache

data class WebViewCacheModel(
    val url: String,
    val startTimeStampMicro: Long,
    val durationMicro: Long,
    val isFulScreen: Boolean,
    val vitalsJsonObject: String?,
)
