/*
 * Builds a reducer that replaces any download state with an Error. The Error holds a localized
 * message and no cause. Types 0 and 1 use the path-not-provided text, and every other type uses
 * the open-failed text.
 */
package app.jobs

import com.priraro.lamarr.R

private fun PdfErrorReducer(viewModel: PdfViewerViewModel, type: Int): (DownloadState) -> DownloadState =
    when (type) {
        // The string is looked up when the reducer runs, not when it is built.
        0 -> { _ -> Error(viewModel.stringResourceProvider.getStringResource(R.string.pdf_viewer_path_not_provided), null) }
        1 -> { _ -> Error(viewModel.stringResourceProvider.getStringResource(R.string.pdf_viewer_path_not_provided), null) }
        2 -> { _ -> Error(viewModel.stringResourceProvider.getStringResource(R.string.pdf_viewer_open_failed), null) }
        3 -> { _ -> Error(viewModel.stringResourceProvider.getStringResource(R.string.pdf_viewer_open_failed), null) }
        else -> { _ -> Error(viewModel.stringResourceProvider.getStringResource(R.string.pdf_viewer_open_failed), null) }
    }
