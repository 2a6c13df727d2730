/*
 * Extensions on ArticleDetailItemViewModel for loading an article and reporting it loaded; the
 * second always calls the dispatcher before notifyAdLoaded.
 */
package app.articledetail

import app.editions.SuspendPredicate
import app.renderable.RenderableArticle
import ni1.w

suspend fun ArticleDetailItemViewModel.loadArticleWithAccess(
    input: RenderableArticle,
    ) {
    val accessEnabled = useCases.accessConfig.configSource.fetchConfig()
    if (accessEnabled) {
        dispatch(buildArticleArgs(input))
    } else {
        val action: suspend () -> Unit = {
                dispatch(buildArticleArgs(input))
        }
        // The same dispatch is deferred into a lambda, so it runs only when checkAccessThen
        // invokes it.
        checkAccessThen(null, action)
    }
}


suspend fun ArticleDetailItemViewModel.notifyArticleLoaded(
    input: RenderableArticle,
    ) {
    dispatcher.w(
        SuspendPredicate(2, 4, null)
    )
    notifyAdLoaded(input)
}
