/*
 * Replaces whatever view state it receives with an error state built from a localized string:
 * variants 0 and 1 use the "path not provided" message, while 2, 3 and any other value fall back
 * to the "open failed" message.
 */
package app.pdfviewer

import com.priraro.lamarr.R

class PdfErrorStateUpdate(
    private val viewModel: PdfViewerViewModel,
    private val variant: Int,
) : Function1<ViewState, ViewState> {

    /**
     * The incoming state is never read, so applying this always discards the current state.
     */
    override fun invoke(state: ViewState): ViewState = when (variant) {
        0 -> ErrorState(viewModel.stringResourceProvider.getString(R.string.pdf_viewer_path_not_provided))
        1 -> ErrorState(viewModel.stringResourceProvider.getString(R.string.pdf_viewer_path_not_provided))
        2 -> ErrorState(viewModel.stringResourceProvider.getString(R.string.pdf_viewer_open_failed))
        3 -> ErrorState(viewModel.stringResourceProvider.getString(R.string.pdf_viewer_open_failed))
        else -> ErrorState(viewModel.stringResourceProvider.getString(R.string.pdf_viewer_open_failed))
    }
}
