/*
 * Runs one suspending step on the PDF viewer view model, chosen by type. Type 0 resolves an
 * article link and returns Unit, type 1 returns the result of opening the document, and any other
 * type asks the content access resolver about an article.
 */
package app.jobs

import app.contentaccess.Content
import app.insider.ui.ContentType

private suspend fun PdfLoadCoroutine(
    coroutineScope: PdfViewerViewModel,
    request: String,
    type: Int
): Any {
    when (type) {
        0 -> {
            coroutineScope.resolveArticleLink(request)
            return Unit
        }
        1 -> return coroutineScope.openDocument(request)
        else -> {
            val content = Content(ContentType.ARTICLE, request, true)
            return coroutineScope.getContentAccessResolverUseCase.invoke(content)
        }
    }
}
