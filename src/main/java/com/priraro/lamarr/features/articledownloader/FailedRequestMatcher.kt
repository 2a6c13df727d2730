/*
 * Predicate that selects download requests whose article id equals the given one.
 */
package com.priraro.lamarr.features.articledownloader

internal class FailedRequestMatcher(val articleId: String) : (ArticleDownloadRequest) -> Boolean {
    override fun invoke(request: ArticleDownloadRequest): Boolean =
        request.articleId == articleId
}
