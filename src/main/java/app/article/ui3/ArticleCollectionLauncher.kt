/*
 * Starts lifecycle-bound collection of three article view model flows, each feeding an
 * ArticleEventCollector of matching kind; each function suspends for as long as it collects.
 */
package app.article.ui3

import androidx.lifecycle.flowWithLifecycle
import flow.u

suspend fun collectNavigationEvents(host: ArticleDetailItemFragment) {
    val events = host.getArticleViewModel().navigationEventsFlow
    val lifecycle = host.lifecycle
    val flow = u.q(events.flowWithLifecycle(lifecycle))
    flow.collect(ArticleEventCollector(host, 0))
}

suspend fun collectSecondaryEvents(host: ArticleDetailItemFragment) {
    val events = host.getArticleViewModel().getArticleViewModel
    // Secondary actions follow the view lifecycle, while the other two flows follow the fragment's
    // own lifecycle.
    val lifecycle = host.viewLifecycleOwner.lifecycle
    val flow = events.flowWithLifecycle(lifecycle)
    flow.collect(ArticleEventCollector(host, 1))
}

suspend fun collectContentList(host: ArticleDetailItemFragment) {
    val flow = host.getArticleViewModel().uiState()
    val lifecycle = host.lifecycle
    val flow2 = flow.flowWithLifecycle(lifecycle)
    flow2.collect(ArticleEventCollector(host, 2))
}
