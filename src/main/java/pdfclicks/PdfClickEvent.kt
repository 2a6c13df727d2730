package pdfclicks

import app.analytics.AnalyticsEvent

/** The edition's PDF button pressed, and whether its PDF was on the device then. */
class PdfClickEvent(val editionId: String, val isDownloaded: Boolean) : AnalyticsEvent {
    override val eventName: String = "pdf_click"

    override val properties: Map<String, Any?>
        get() = mapOf("edition_id" to editionId, "pdf_downloaded" to isDownloaded)
}
