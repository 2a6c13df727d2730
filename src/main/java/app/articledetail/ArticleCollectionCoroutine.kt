/*
 * Starts collecting one of the item fragment's view-model flows, picked by caseIndex and wrapped
 * in flowWithLifecycle so collection stops below the active lifecycle state and restarts on
 * return. Each value goes to an ArticleEventCollector built with the same index.
 */
package app.articledetail

import androidx.lifecycle.flowWithLifecycle
import flows.FlowOperators

internal suspend fun ArticleDetailItemFragment.runArticleCollection(caseIndex: Int) {
    when (caseIndex) {
        0 -> {
            val messages = this.itemViewModel.snackbarMessages
            val lifecycle = this.lifecycle
            FlowOperators.adapt(messages.flowWithLifecycle(lifecycle)).collect(ArticleEventCollector(this, 0))
        }
        1 -> {
            val events = this.itemViewModel.events
            // Events follow the view lifecycle, while snackbar messages and state follow the
            // fragment's own lifecycle.
            val lifecycle = this.viewLifecycleOwner.lifecycle
            events.flowWithLifecycle(lifecycle).collect(ArticleEventCollector(this, 1))
        }
        else -> {
            val state = this.itemViewModel.state
            val lifecycle = this.lifecycle
            state.flowWithLifecycle(lifecycle).collect(ArticleEventCollector(this, 2))
        }
    }
}
