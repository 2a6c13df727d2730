/*
 * Binds one document path to three suspend steps of the view model, so callers can run link
 * resolution, page counting and access checks without passing the path again.
 */
package app.pdfviewer

import access.ContentAccessRequest
import entitlement.SubscriptionEntitlement

class PdfPathLoadContinuation(
    private val viewModel: PdfViewerViewModel,
    private val path: String,
) {

    suspend fun resolveArticleLink() {
        viewModel.resolveArticleLink(path)
    }

    suspend fun openAndCountPages(): Result<Int> =
        viewModel.openPdfAndCountPages(path)

    /**
     * Asks for an article entitlement for this path, with the request's third argument set to
     * true.
     */
    suspend fun resolveContentAccess() =
        viewModel.getContentAccessResolverUseCase.execute(
            ContentAccessRequest(SubscriptionEntitlement.ARTICLE, path, true),
        )
}
