package pdftracking

import app.analytics.AnalyticsEvent

/** A download of an edition's PDF started (the edition's id, when one is shown). */
class PdfDownloadEvent(val editionId: String?) : AnalyticsEvent {
    override val eventName: String = "pdf_download"

    override val properties: Map<String, Any?>
        get() = mapOf("edition_id" to editionId)
}
