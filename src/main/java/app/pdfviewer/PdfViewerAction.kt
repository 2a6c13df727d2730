/*
 * What the PDF viewer's screen (and its view model's own callers) ask of the view model.
 */
package app.pdfviewer

sealed class PdfViewerAction {
    /** The back button: the viewer closes. */
    data object NavigateBack : PdfViewerAction()

    /** The menu button: the overview opens, or closes. */
    data object ToggleOverview : PdfViewerAction()

    /** A page tapped in the overview: the reader goes to it and leaves the overview. */
    data class GoToExitPage(val pageIndex: Int) : PdfViewerAction()

    /** The pager settled on [pageIndex]. */
    data class PageSettled(val pageIndex: Int) : PdfViewerAction()

    /** A link on a page was tapped. */
    data class GoToArticle(val uri: String) : PdfViewerAction()

    /** The page shown settled at [zoomLevel]: it is drawn again when its bitmap is too coarse. */
    data class RenderPageRequested(val index: Int, val zoomLevel: Float) : PdfViewerAction()

    /** The page's area on screen measured [width] x [height] pixels. */
    data class PageDimensionsResolved(val index: Int, val width: Int, val height: Int) : PdfViewerAction()

    /** Page [index] is to be drawn, keeping the pages within [prefetchRadius] of [currentIndex]. */
    data class PageVisible(val index: Int, val currentIndex: Int, val prefetchRadius: Int) : PdfViewerAction()

    /** The error's retry: the file is looked for and opened again. */
    data object RetryClicked : PdfViewerAction()
}
