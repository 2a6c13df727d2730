/*
 * Renders one page through the view model, either directly when mode is 0 or by running itself
 * again with mode 0 on the view model's ioDispatcher.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.pdfviewer.PdfViewerViewModel

class TaskRunLambda(
    private val callback: PdfViewerViewModel,
    private val index: Int,
    private val count: Int,
    private val sum: Int,
    private val requestedWidth: Boolean,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any {
        val p0 = index
        val p1 = count
        val p2 = sum
        val p3 = requestedWidth
        val p4 = callback
        // Any nonzero mode switches dispatcher. The inner instance always gets mode 0, so it
        // renders instead of switching again.
        if (mode == 0) {
            p4.renderPage(p0, p1, p2, p3)
        } else {
            // Runs the same work on the view model's dispatcher.
            withContext(
                p4.ioDispatcher,
                TaskRunLambda(p4, p0, p1, p2, p3, 0)
            )
        }
        return Unit
    }
}
