/*
 * Holds one WebView record: start timestamp, duration, URL, optional vitals JSON text and
 * full-screen flag; equality is the generated field-by-field comparison.
 */
package webview.model

data class WebViewCacheModel(
    val startTimeStampMicro: Long,
    val durationMicro: Long,
    val url: String,
    val vitalsJsonObject: String?,
    val isFulScreen: Boolean
) {

    /**
     * Hashes the same five fields that equals compares, so equal records hash alike; false and
     * null vitals each add 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + startTimeStampMicro.hashCode()
        result = result * 31 + durationMicro.hashCode()
        result = result * 31 + (if (isFulScreen) 1 else 0)
        result = result * 31 + (vitalsJsonObject?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebViewCacheModel(url=" + url + ", startTimeStampMicro=" + startTimeStampMicro +
            ", durationMicro=" + durationMicro + ", isFulScreen=" + isFulScreen +
            ", vitalsJsonObject=" + vitalsJsonObject + ")"
    }
}
