/*
 * Builds a reducer that ignores the old state and returns the given Loaded at targetPage. Type 0
 * also resets the mode to NORMAL.
 */
package app.jobs

private fun LoadingStateReducer(
    loaded: Loaded,
    targetPage: Int,
    type: Int,
): ((DownloadState) -> DownloadState) =
    if (type == 0) {
        { _ -> loaded.copy(currentPage = targetPage, viewMode = PdfViewMode.NORMAL) }
    } else {
        { _ -> loaded.copy(currentPage = targetPage) }
    }
