/*
 * Tracks one WebView trace: an id and first timestamp fixed at construction, with URL, last
 * timestamp, full-screen flag and vitals filled in later through mutable fields.
 */
package webview.model

import apm.network.Timestamp

data class WebViewTraceModel(
    val milaTiaId: Long,
    val firstEventTimeCapture: Timestamp?
) {

    /**
     * Body properties are outside the primary constructor, so copy() and componentN() leave them
     * out; a copy starts with them all null.
     */
    var url: String? = null

    var lastEventTimeCapture: Timestamp? = null

    var isFullScreen: Boolean? = null

    var vitals: HashMap<String, Any>? = null

    /**
     * Compares all six fields, mutable ones included, replacing the generated equals that would
     * check only the id and first timestamp.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewTraceModel) return false
        return milaTiaId == other.milaTiaId &&
            url == other.url &&
            firstEventTimeCapture == other.firstEventTimeCapture &&
            lastEventTimeCapture == other.lastEventTimeCapture &&
            isFullScreen == other.isFullScreen &&
            vitals == other.vitals
    }

    override fun hashCode(): Int {
        var result = milaTiaId.hashCode()
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (firstEventTimeCapture?.hashCode() ?: 0)
        result = result * 31 + (lastEventTimeCapture?.hashCode() ?: 0)
        result = result * 31 + (isFullScreen?.hashCode() ?: 0)
        result = result * 31 + (vitals?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebViewTraceModel(milaTiaId=" + milaTiaId + ", url=" + url +
            ", firstEventTimeCapture=" + firstEventTimeCapture +
            ", lastEventTimeCapture=" + lastEventTimeCapture +
            ", isFullScreen=" + isFullScreen + ", vitals=" + vitals + ")"
    }

}
