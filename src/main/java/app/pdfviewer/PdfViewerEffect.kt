/*
 * One-off effects of the PDF viewer's view model, carried out by its fragment.
 */
package app.pdfviewer

import app.paywall4.PaywallType

sealed class PdfViewerEffect {
    /** A tapped link (an article the reader may open, or any other link) is to be opened. */
    data class OpenLink(val link: String) : PdfViewerEffect()

    /** The tapped article [contentId] needs a subscription: the paywall of [type] is to be shown. */
    data class ShowAccessRestricted(val type: PaywallType, val contentId: String) : PdfViewerEffect()

    /** The tapped article's access could not be found out. */
    data object ShowAccessUnavailable : PdfViewerEffect()

    /** The viewer is to close. */
    data object Close : PdfViewerEffect()
}
